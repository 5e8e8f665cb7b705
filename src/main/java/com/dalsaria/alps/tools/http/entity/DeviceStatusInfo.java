package com.dalsaria.alps.tools.http.entity;

public class DeviceStatusInfo {
    private String cpuTemperature;
    private String cacheTotal;
    private String cacheUsed;
    private String cacheUsedPercent;
    private String deviceSpaceTotal;
    private String deviceSpaceUsed;
    private String spaceUsedPercent;

    public String getCpuTemperature() {
        return cpuTemperature;
    }

    public void setCpuTemperature(String cpuTemperature) {
        this.cpuTemperature = cpuTemperature;
    }

    public String getCacheTotal() {
        return cacheTotal;
    }

    public void setCacheTotal(String cacheTotal) {
        this.cacheTotal = cacheTotal;
    }

    public String getCacheUsed() {
        return cacheUsed;
    }

    public void setCacheUsed(String cacheUsed) {
        this.cacheUsed = cacheUsed;
    }

    public String getCacheUsedPercent() {
        return cacheUsedPercent;
    }

    public void setCacheUsedPercent(String cacheUsedPercent) {
        this.cacheUsedPercent = cacheUsedPercent;
    }

    public String getDeviceSpaceTotal() {
        return deviceSpaceTotal;
    }

    public void setDeviceSpaceTotal(String deviceSpaceTotal) {
        this.deviceSpaceTotal = deviceSpaceTotal;
    }

    public String getDeviceSpaceUsed() {
        return deviceSpaceUsed;
    }

    public void setDeviceSpaceUsed(String deviceSpaceUsed) {
        this.deviceSpaceUsed = deviceSpaceUsed;
    }

    public String getSpaceUsedPercent() {
        return spaceUsedPercent;
    }

    public void setSpaceUsedPercent(String spaceUsedPercent) {
        this.spaceUsedPercent = spaceUsedPercent;
    }
}
