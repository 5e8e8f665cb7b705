package com.dalsaria.cinema.util;

import android.text.format.Formatter;

import com.dalsaria.cinema.application.DBCinemaApplication;

import java.io.File;

/**
 * The size of the app's cache, as the settings screen shows it.
 */
public final class CacheUtil {

    private CacheUtil() {
    }

    public static String getCacheSize() {
        DBCinemaApplication app = DBCinemaApplication.instance;
        return Formatter.formatFileSize(app, sizeOf(app.getCacheDir()) + sizeOf(app.getExternalCacheDir()));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
