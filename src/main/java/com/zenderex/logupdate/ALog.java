package com.zenderex.logupdate;

import android.util.Log;

/** The log library's own log: printed while log recording is on (isOutLog). */
public class ALog {
    public static boolean isOutLog;

    public static void d(String msg) {
        if (isOutLog) Log.d("ALog", msg);
    }
}
