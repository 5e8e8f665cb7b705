/*
 * Device status monitor. Each call to start queues a new DeviceStatusTask on the Alps executor, so
 * every call produces one more report. The init step it runs on construction does nothing.
 */
package com.dalsaria.alps.monitor.device;

import com.dalsaria.alps.Alps;
import com.dalsaria.alps.monitor.base.BaseMonitor;

/**
 * 外设监视器
 */
public class DeviceStatusMonitor extends BaseMonitor implements StatusMonitor {
    /**
     * 构造方法
     */
    public DeviceStatusMonitor() {
        init();
    }

    /**
     * 初始化
     */
    private void init() {
    }

    @Override
    public void start() {
        Alps.getInstance().getExecutor().execute(new DeviceStatusTask());
    }

}
