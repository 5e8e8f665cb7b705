/*
 * Repeatedly sends a heartbeat through Alps and sleeps for the Alps heartbeat interval until
 * stop() is called. The flag is checked before each send, so a stop takes effect once the current
 * sleep ends.
 */
package com.dalsaria.alps.watch;

import com.dalsaria.alps.Alps;

/**
 * 心跳任务
 */
public class HeartbeatTask implements Runnable {

    private ConfigWatcher owner;
    /**
     * volatile so that a stop() called from another thread is seen by the loop.
     */
    private volatile boolean stopped = false;

    public HeartbeatTask(ConfigWatcher owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        // Any exception, including an interrupt during sleep, makes the owner start a replacement
        // task, and this one ends.
        try {
            while (! stopped ){
                Alps.getInstance().sendHeartbeat();
                Thread.sleep(Alps.getInstance().getHeartbeatInterval());
            }
        }catch (Exception e){
            // 心跳中断强制重启
            owner.restartHeartbeat();

            e.printStackTrace();
        }
    }

    public void stop(){
        stopped = true;
    }
}
