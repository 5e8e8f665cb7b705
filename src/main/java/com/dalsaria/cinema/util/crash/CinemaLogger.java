/*
 * Sends log calls to android.util.Log at the matching level and passes the message text on to
 * writeToFile. Most level methods return early on a null message, so nothing is logged for it; the
 * three-argument i, d and v forms skip that check. Static helpers build a directory chain under
 * the app cache dir (cenima/Log/Crash), creating each missing level on demand. A single shared
 * instance is exposed as INSTANCE.
 */
package com.dalsaria.cinema.util.crash;

import android.content.Context;
import android.util.Log;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.xlog.LogSink;

import java.io.File;

public class CinemaLogger implements LogSink {
    public static CinemaLogger INSTANCE = new CinemaLogger();

    public static final String APP_DIR_NAME = "cenima";
    public static final String LOG_DIR_NAME = "Log";
    public static final String CRASH_DIR_NAME = "Crash";

    private boolean hasStoragePermission() {
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        return DBCinemaApplication.instance.getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", DBCinemaApplication.instance.getPackageName()) == 0;
    }

    public void log(String tag, String msg) {
        print(tag, msg);
    }

    @Override
    public void i(String tag, String message) {
        // A null message returns here, so neither logcat nor writeToFile sees it.
        if (isNull(message)) return;
        Log.i(tag, message);
        writeToFile(tag, message);
    }

    @Override
    public void i(String tag, String message, Throwable tr) {
        // No null check in this form, unlike the two-argument i; a null message reaches both Log.i
        // and writeToFile.
        Log.i(tag, message, tr);
        writeToFile(tag, message);
    }

    @Override
    public void d(String tag, String message) {
        if (isNull(message)) return;
        Log.d(tag, message);
        writeToFile(tag, message);
    }

    @Override
    public void d(String tag, String message, Throwable tr) {
        Log.d(tag, message, tr);
        writeToFile(tag, message);
    }

    @Override
    public void e(String tag, String message) {
        if (isNull(message)) return;
        Log.e(tag, message);
        writeToFile(tag, message);
    }

    @Override
    public void e(String tag, String message, Throwable tr) {
        if (isNull(message)) return;
        Log.e(tag, message, tr);
        writeToFile(tag, message);
    }

    @Override
    public void w(String tag, String message) {
        if (isNull(message)) return;
        Log.w(tag, message);
        writeToFile(tag, message);
    }

    @Override
    public void w(String tag, String message, Throwable tr) {
        if (isNull(message)) return;
        Log.w(tag, message, tr);
        writeToFile(tag, message);
    }

    @Override
    public void w(String tag, Throwable tr) {
        // Gates on the throwable's message: a Throwable whose message is null is dropped, stack
        // and all, and tr itself must be non-null or getMessage throws NullPointerException.
        if (isNull(tr.getMessage())) return;
        Log.w(tag, tr);
        writeToFile(tag, tr.getMessage());
    }

    @Override
    public void v(String tag, String message) {
        if (isNull(message)) return;
        Log.v(tag, message);
        writeToFile(tag, message);
    }

    @Override
    public void v(String tag, String message, Throwable tr) {
        // Goes to logcat only; the message is not passed to writeToFile.
        Log.v(tag, message, tr);
    }

    @Override
    public void logPlain(String tag, String message) {
        // Routes through log and print instead of the level methods, so it skips the null check
        // and writeToFile.
        log(tag, message);
    }

    @Override
    public void wtf(String tag, String message, Throwable tr) {
        // Both wtf forms go to logcat only, with no null check.
        Log.wtf(tag, message, tr);
    }

    @Override
    public void wtf(String tag, Throwable tr) {
        Log.wtf(tag, tr);
    }

    private boolean isNull(String msg) {
        return null == msg;
    }

    private void print(String tag, String msg) {
    }

    private void writeToFile(String tag, String msg) {
    }

    private static File cacheRootDir(Context context) {
        String cacheDirPath = context.getCacheDir().getAbsolutePath();
        File cacheDir = new File(cacheDirPath);
        if (!cacheDir.exists()) {
            // The mkdirs result is not checked; on failure the File is still returned and later
            // writes into it would fail.
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static File appDir(Context context) {
        File appDir = new File(cacheRootDir(context), APP_DIR_NAME);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }

    public static File logDir(Context context) {
        File logDir = new File(appDir(context), LOG_DIR_NAME);
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        return logDir;
    }

    public static File crashDir(Context context) {
        // Each call walks the whole chain, so crashDir gives <cacheDir>/cenima/Log/Crash and
        // creates any missing parent on the way.
        File crashDir = new File(logDir(context), CRASH_DIR_NAME);
        if (!crashDir.exists()) {
            crashDir.mkdirs();
        }
        return crashDir;
    }
}
