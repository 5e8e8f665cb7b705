package com.dalsaria.update.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "update";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
