/*
 * Holds the SDK's settings as a mutable bean that DeviceConfigBuilder fills. The getters for app
 * version and token turn null into an empty string, and the server host getter falls back to a
 * fixed default host. Setting the monitor flag also forwards it to the Alps singleton, so this
 * object and that instance change together. The constructor seeds the list of device field keys.
 * The main, backup and test host getters read static values from DomainManager rather than fields
 * of this object.
 */
package com.dalsaria.alps.config;

import android.content.Context;

import com.dalsaria.alps.Alps;
import com.dalsaria.alps.tools.http.api.DomainManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置
 */
public class DeviceConfig {
    /**
     * Shared empty-string default: getters return it in place of null, and other classes prepend
     * it to numbers to turn them into strings.
     */
    public static final String EMPTY = "";
    /**
     * EventTask puts this between the JSON of the params and each extras entry when it builds an
     * event's content string.
     */
    public static final String SEPARATOR = "#%%#";
    /**
     * 上下文
     */
    private Context context;

    /**
     * 全局开关
     */
    private boolean enabled;


    /**
     * 应用标识
     */
    private String appKey;
    private String appId;
    private String appVersion;


    /**
     * 服务端地址
     */
    private String serverHost;

    /**
     * 授权码
     */
    private String token;


    /**
     * 文件是否支持上传到服务端
     */
    private boolean uploadEnabled = false;


    /**
     * 是否持续发送到服务端
     */
    private boolean reportEnabled = false;


    /**
     * 是否输出到控制台
     */
    private boolean loggingEnabled = false;


    /**
     * 是否开启设备状态监控
     */
    private boolean monitorEnabled = false;


    /**
     * event fields
     */
    private List<String> fieldKeys = new ArrayList<>(32);

    /**
     * 构造方法
     */
    public DeviceConfig() {
        // Seventeen key names are added in this order. getFieldKeys hands out this same list, so a
        // caller that changes the returned list changes the config.
        fieldKeys.add("boxfactory");
        fieldKeys.add("cpuserial");
        fieldKeys.add("wifimac");
        fieldKeys.add("userid");
        fieldKeys.add("androidID");
        fieldKeys.add("channel");
        fieldKeys.add("rommodel");
        fieldKeys.add("rommodelnumber");
        fieldKeys.add("appname");
        fieldKeys.add("mac");
        fieldKeys.add("vname");
        fieldKeys.add("romvername");
        fieldKeys.add("romvercode");
        fieldKeys.add("vcode");
        fieldKeys.add("brand");
        fieldKeys.add("times");
        fieldKeys.add("randstr");

    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        // Null becomes EMPTY, so callers never get null for the version.
        return appVersion == null ? EMPTY : appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getServerHost() {
        // Without a configured host, a fixed default host string is returned instead of null.
        return serverHost == null ? "stats.example" : serverHost;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public String getToken() {
        // Null becomes EMPTY, so an unset token reads as an empty string.
        return token == null ? EMPTY : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isUploadEnabled() {
        return uploadEnabled;
    }

    public void setUploadEnabled(boolean uploadEnabled) {
        this.uploadEnabled = uploadEnabled;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    public boolean isMonitorEnabled() {
        return monitorEnabled;
    }

    public void setMonitorEnabled(boolean monitorEnabled) {
        this.monitorEnabled = monitorEnabled;
        // Besides storing the flag, this pushes it to the Alps singleton at once, so the singleton
        // must be obtainable whenever this is called, including from the builder.
        Alps.getInstance().setMonitorEnabled(monitorEnabled);
    }

    public List<String> getFieldKeys() {
        return fieldKeys;
    }

    /**
     * These host getters return static values held by DomainManager, so every DeviceConfig
     * instance returns the same hosts.
     */
    public String getMainHost() {
        return DomainManager.mainHost;
    }

    public String getBackupHost() {
        return DomainManager.backupHost;
    }

    public String getTestHost() {
        return DomainManager.testHost;
    }

    /** Events are uploaded in batches, not one by one. */
    public boolean isRealTime() {
        return false;
    }

    /**
     * Always false, and no setter exists to change it.
     */
    public boolean isTestMode() {
        return false;
    }
}
