/*
 * Plain bean carrying device CPU temperature and cache and storage figures, all held as strings.
 */
package com.dalsaria.alps.tools.http.entity;

/**
 * 设备信息实体
 */

public class DeviceInfo2 {
    /**
     * Every field is a free-form string. This class enforces no unit, number format or range.
     */
    private String cpuTemperature;       // 设备 CPU 温度
    private String cacheTotal;           // 总缓存大小
    private String cacheUsed;            // 已使用缓存大小
    private String deviceSpaceTotal;     // 设备的总空间
    private String deviceSpaceUsed;      // 设备已用空间
    /**
     * Not derived from cacheUsed and cacheTotal. Whoever fills the bean must set it separately, or
     * it stays null.
     */
    private String cacheUsedPercent;     // 缓存的使用比例
    private String spaceUsedPercent;     // 当前设备空间使用比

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

    public String getCacheUsedPercent() {
        return cacheUsedPercent;
    }

    public void setCacheUsedPercent(String cacheUsedPercent) {
        this.cacheUsedPercent = cacheUsedPercent;
    }

    public String getSpaceUsedPercent() {
        return spaceUsedPercent;
    }

    public void setSpaceUsedPercent(String spaceUsedPercent) {
        this.spaceUsedPercent = spaceUsedPercent;
    }

    @Override
    public String toString() {
        // Prints under the label "DeviceInfo", with each percentage placed right after its used
        // value rather than in declaration order. Unset fields print as null.
        return "DeviceInfo{" +
                "cpuTemperature='" + cpuTemperature + '\'' +
                ", cacheTotal='" + cacheTotal + '\'' +
                ", cacheUsed='" + cacheUsed + '\'' +
                ", cacheUsedPercent='" + cacheUsedPercent + '\'' +
                ", deviceSpaceTotal='" + deviceSpaceTotal + '\'' +
                ", deviceSpaceUsed='" + deviceSpaceUsed + '\'' +
                ", spaceUsedPercent='" + spaceUsedPercent + '\'' +
                '}';
    }
}
