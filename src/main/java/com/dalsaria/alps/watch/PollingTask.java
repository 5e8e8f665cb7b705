/*
 * Loops forever, sleeping and then asking Alps to check uploads and device status. On any
 * exception the owner submits a fresh PollingTask through fetchConfig, and this task ends.
 */
package com.dalsaria.alps.watch;

import com.dalsaria.alps.Alps;

/**
 * 拉取配置任务
 */
public class PollingTask implements Runnable {

    private ConfigWatcher owner;

    public PollingTask(ConfigWatcher owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            while (true) {
                // Checked on every pass, so switching real-time mode on shortens the next wait to
                // 5000 ms.
                if (Alps.getInstance().getConfig().isRealTime()) {
                    Thread.sleep(5000);
                } else
                    Thread.sleep(Alps.getInstance().getPollInterval());
                Alps.getInstance().checkUpload();
                Alps.getInstance().checkDeviceStatus();
            }
        }catch (Exception e){
            owner.fetchConfig();

            e.printStackTrace();
        }
    }
}
