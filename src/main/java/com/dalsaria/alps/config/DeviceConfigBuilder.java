/*
 * Builds a DeviceConfig by writing each with-call straight into the one instance created in the
 * constructor, then returning the builder for chaining. build returns that same instance, not a
 * copy. Calls made after build therefore still change the returned config, and calling build twice
 * yields the same object. Field defaults and null handling come from DeviceConfig's own getters,
 * so fields left unset keep those defaults.
 */
package com.dalsaria.alps.config;

import android.content.Context;

/**
 * 配置列表
 */
public class DeviceConfigBuilder implements ConfigBuilder<DeviceConfig> {

    private DeviceConfig settings;

    public DeviceConfigBuilder() {
        this.settings = new DeviceConfig();
    }

    @Override
    public DeviceConfig build() {
        return getSettings();
    }

    /**
     * 全局开关
     */
    @Override
    public ConfigBuilder withEnabled(boolean enabled) {
        settings.setEnabled(enabled);
        return this;
    }

    /**
     * Sets application context
     */
    @Override
    public ConfigBuilder withContext(Context context) {
        settings.setContext(context);
        return this;
    }

    /**
     * 该程序版本
     */
    @Override
    public ConfigBuilder withAppVersion(String appVersion) {
        settings.setAppVersion(appVersion);
        return this;
    }

    /**
     * server host
     */
    @Override
    public ConfigBuilder withServerHost(String serverHost) {
        settings.setServerHost(serverHost);
        return this;
    }

    @Override
    public ConfigBuilder withToken(String token) {
        settings.setToken(token);
        return this;
    }

    @Override
    public ConfigBuilder withAppId(String appId) {
        settings.setAppId(appId);
        return this;
    }

    @Override
    public ConfigBuilder withAppKey(String appKey) {
        settings.setAppKey(appKey);
        return this;
    }

    @Override
    public ConfigBuilder withUploadEnabled(boolean uploadEnabled) {
        settings.setUploadEnabled(uploadEnabled);
        return this;
    }


    @Override
    public ConfigBuilder withReportEnabled(boolean reportEnabled) {
        settings.setReportEnabled(reportEnabled);
        return this;
    }

    @Override
    public ConfigBuilder withLoggingEnabled(boolean loggingEnabled) {
        settings.setLoggingEnabled(loggingEnabled);
        return this;
    }

    @Override
    public ConfigBuilder withMonitorEnabled(boolean monitorEnabled) {
        // Unlike the other with-methods, this one also updates the Alps singleton right away,
        // before build is called, because DeviceConfig's setter forwards the flag.
        settings.setMonitorEnabled(monitorEnabled);
        return this;
    }

    public DeviceConfig getSettings() {
        return settings;
    }
}
