package com.dalsaria.alps.monitor.device;

/**
 * 设备状态接口
 */
public interface StatusMonitor {
}
