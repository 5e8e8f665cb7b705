package com.zenderex.logupdate;

import java.util.ArrayList;
import java.util.List;

/** What the feedback page (LogView) shows. */
public class LogViewBuilder {
    String title;
    List<LogInfoVm> logInfoVms = new ArrayList<>();
    String qrTitle;
    String qrInfo;
    String describeInfo;
    String uuid;
    String versionCode;
    String channel;
    String systemCode;
    String netState;
    String ip;
    String factoryInfo;
    String deviceInfo;

    public static LogViewBuilder create() {
        return new LogViewBuilder();
    }

    public LogViewBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public LogViewBuilder setLogInfoVms(List<LogInfoVm> logInfoVms) {
        this.logInfoVms = logInfoVms;
        return this;
    }

    public LogViewBuilder setQrTitle(String qrTitle) {
        this.qrTitle = qrTitle;
        return this;
    }

    public LogViewBuilder setQrInfo(String qrInfo) {
        this.qrInfo = qrInfo;
        return this;
    }

    public LogViewBuilder setDescribeInfo(String describeInfo) {
        this.describeInfo = describeInfo;
        return this;
    }

    public LogViewBuilder setUUID(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public LogViewBuilder setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public LogViewBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LogViewBuilder setSystemCode(String systemCode) {
        this.systemCode = systemCode;
        return this;
    }

    public LogViewBuilder setNetState(String netState) {
        this.netState = netState;
        return this;
    }

    public LogViewBuilder setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public LogViewBuilder setFactoryInfo(String factoryInfo) {
        this.factoryInfo = factoryInfo;
        return this;
    }

    public LogViewBuilder setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public LogViewBuilder build() {
        return this;
    }
}
