package com.dalsaria.statistics.core;

import android.util.Log;

public class Logger {
    private static boolean debug;

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public static void debug(String tag, String msg) {
        if (debug) Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (debug) Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        if (debug) Log.v(tag, msg);
    }
}
