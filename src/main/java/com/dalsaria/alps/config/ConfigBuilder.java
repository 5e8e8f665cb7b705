package com.dalsaria.alps.config;

import android.content.Context;

/**
 * 配置接口
 */
public interface ConfigBuilder<T> {

    /**
     * setContext 设置全局上下文
     */
    ConfigBuilder withContext(Context context);

    /**
     * setToken 设置token
     */
    ConfigBuilder withToken(String token);

    /**
     * 设置程序版本
     */
    ConfigBuilder withAppVersion(String appVersion);

    /**
     * setServerHost 设置服务端地址
     */
    ConfigBuilder withServerHost(String serverHost);

    /**
     * 设置文件是否上传到服务端
     */
    ConfigBuilder withUploadEnabled(boolean uploadEnabled);

    /**
     * 是否输出到控制台
     */
    ConfigBuilder withLoggingEnabled(boolean enabled);

    /**
     * 设置appKey
     */
    ConfigBuilder withAppKey(String name);

    /**
     * 设置是否持续发送到服务端
     */
    ConfigBuilder withReportEnabled(boolean reportEnabled);


    /**
     * 设置appId
     */
    ConfigBuilder withAppId(String appId);

    /**
     * 是否开启外设监控
     */
    ConfigBuilder withMonitorEnabled(boolean monitorEnabled);


    /**
     * 设置全局开关
     */
    ConfigBuilder withEnabled(boolean enabled);

    /**
     * build
     */
    T build();
}
