package com.dalsaria.xlog;

import android.util.Log;

/**
 * Static log facade over android.util.Log. setLogEnabled(false) silences every level.
 */
public class Logger {

    private static volatile boolean logEnabled = true;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void v(String tag, String msg) {
        if (logEnabled) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (logEnabled) Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable tr) {
        if (logEnabled) Log.d(tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        if (logEnabled) Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (logEnabled) Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        if (logEnabled) Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        if (logEnabled) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        if (logEnabled) Log.e(tag, String.valueOf(tr), tr);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, Throwable tr) {
        e(tag, tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (logEnabled) Log.e(tag, String.valueOf(msg), tr);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    public static void logError(String tag, Throwable tr) {
        e(tag, tr);
    }

    public static void logException(String tag, Throwable tr) {
        e(tag, tr);
    }

    public static void logThrowable(String tag, Throwable tr) {
        e(tag, tr);
    }
}
