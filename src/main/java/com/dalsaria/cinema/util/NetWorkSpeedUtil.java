package com.dalsaria.cinema.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dalsaria.cinema.ui.base.speed.SpeedTextHelper;

/**
 * While started, shows the app's download speed once a second (bytes received since the last
 * tick), as the players' loading and buffering texts do.
 */
public class NetWorkSpeedUtil {
    private static final long INTERVAL = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SpeedTextHelper speedText;
    private final int uid;
    private long lastBytes;
    private long lastTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long bytes = receivedBytes();
            long now = SystemClock.elapsedRealtime();
            long elapsed = Math.max(1, now - lastTime);
            speedText.showSpeed((bytes - lastBytes) * 1000 / elapsed);
            lastBytes = bytes;
            lastTime = now;
            handler.postDelayed(this, INTERVAL);
        }
    };

    public NetWorkSpeedUtil(Context context, SpeedTextHelper speedText) {
        this.speedText = speedText;
        this.uid = context.getApplicationInfo().uid;
    }

    public void start() {
        handler.removeCallbacks(tick);
        lastBytes = receivedBytes();
        lastTime = SystemClock.elapsedRealtime();
        speedText.showSpeed(0);
        handler.postDelayed(tick, INTERVAL);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    private long receivedBytes() {
        long bytes = TrafficStats.getUidRxBytes(uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }
}
