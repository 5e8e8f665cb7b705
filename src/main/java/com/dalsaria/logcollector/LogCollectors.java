package com.dalsaria.logcollector;

import android.app.Application;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Collects the app's log: start() reads the process's logcat lines and hands each to the callback;
 * crashHandler() hands an uncaught exception's stack trace on before the app's own handler runs.
 */
public class LogCollectors {
    private static LogCollectors instance;
    private String cacheFile;
    private boolean grabMain;
    private boolean cleanCache;
    private boolean oneselfWrite;
    private LogCollectionCallBack callBack;
    private Process process;
    private boolean crashHandled;

    public static synchronized LogCollectors getInstance(Application application) {
        if (instance == null) instance = new LogCollectors();
        return instance;
    }

    public LogCollectors setCacheFile(String cacheFile) {
        this.cacheFile = cacheFile;
        return this;
    }

    public LogCollectors setGrabMain(boolean grabMain) {
        this.grabMain = grabMain;
        return this;
    }

    public LogCollectors setCleanCache(boolean cleanCache) {
        this.cleanCache = cleanCache;
        return this;
    }

    /** Whether the collector writes the cache file itself, or only hands lines to the callback. */
    public LogCollectors setOneselfWrite(boolean oneselfWrite) {
        this.oneselfWrite = oneselfWrite;
        return this;
    }

    public LogCollectors setLogCollectionCallBack(LogCollectionCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public synchronized void start() {
        if (process != null) return;
        if (cleanCache && cacheFile != null) new File(cacheFile, "logcollector.log").delete();
        try {
            process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "--pid=" + android.os.Process.myPid()});
        } catch (Exception e) {
            Log.w("LogCollectors", "logcat unavailable: " + e.getMessage());
            return;
        }
        final Process running = process;
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(running.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (callBack != null) callBack.onCollection(line);
                }
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    public void crashHandler() {
        synchronized (this) {
            if (process != null) process.destroy();
            process = null;
            if (crashHandled) return;
            crashHandled = true;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (callBack != null) callBack.onCollection(Log.getStackTraceString(throwable));
            if (previous != null) previous.uncaughtException(thread, throwable);
        });
    }
}
