package com.dalsaria.cinema.util;

import android.os.SystemClock;

/**
 * Drops a second click that comes too soon after the last accepted one.
 */
public final class FastClickUtil {
    private static final long DEFAULT_INTERVAL = 500L;
    private static long lastClickTime;

    private FastClickUtil() {
    }

    public static boolean isFastClick() {
        return isFastClickWithin(DEFAULT_INTERVAL);
    }

    /**
     * True when the last accepted click was less than intervalMillis ago; otherwise this click is
     * accepted and its time kept.
     */
    public static synchronized boolean isFastClickWithin(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
