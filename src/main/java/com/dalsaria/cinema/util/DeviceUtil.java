/*
 * Answers questions about the running device and process through Android system services: whether
 * this is the main UI process, whether the app is in the foreground, whether the device is a TV,
 * and whether total RAM is under 1 GiB. It also requests music-stream audio focus. Methods that
 * take no Context use the application instance, so that instance must be set before they are
 * called. The low-memory answer is computed once and kept in a static field.
 */
package com.dalsaria.cinema.util;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.xlog.Logger;

public final class DeviceUtil {
    /**
     * Null until the first isLowMemoryDevice call; afterwards it holds the computed answer for the
     * rest of the process.
     */
    private static Boolean lowMemoryCache = null;

    private DeviceUtil() {

    }

    public static boolean isUiProcess(Context context) {
        try {
            int currentPid = android.os.Process.myPid();
            // Stays empty if the manager is missing or no entry matches this pid, and an empty
            // name never equals the package name, so the result is then false.
            String currentProcessName = "";
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                // A null process list throws here and lands in the catch, which returns false.
                for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                    if (processInfo.pid == currentPid) {
                        currentProcessName = processInfo.processName;
                        break;
                    }
                }
            }
            // Only a process whose name equals the package name counts; processes named
            // "package:suffix" return false.
            return currentProcessName.equals(context.getPackageName());
        } catch (Throwable e) {
            Logger.error("isUIProcess", "isUIProcess:" + e);
            return false;
        }
    }

    public static void obtainAudioFocus() {
        try {
            Context context = DBCinemaApplication.instance;
            // The listener ignores focus changes, so losing focus later triggers nothing here.
            AudioManager.OnAudioFocusChangeListener afChangeListener = focusChange -> {
                // 焦点变化不做处理
            };
            int result = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                    .requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            Logger.info("obtainAudioFocus", "requestAudioFocus:" + result);
        } catch (Exception e) {
            Logger.error("obtainAudioFocus", "obtainAudioFocus:" + e);
        }
    }

    public static boolean isLowMemoryDevice() {
        try {
            if (lowMemoryCache == null) {
                long totalMemory = getTotalMemory();
                // 总内存小于1GB视为低内存设备，获取失败时不算
                lowMemoryCache = totalMemory != 0 && totalMemory < 1073741824L;
                return lowMemoryCache;
            } else {
                return lowMemoryCache;
            }
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * True while no activity of this app is in the foreground.
     */
    public static boolean isPaused(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without process information the app is treated as not paused.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == android.os.Process.myPid()) {
                // Any importance other than foreground, such as visible or service, counts as
                // paused.
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // A process missing from the list also counts as not paused.
        return false;
    }

    private static long getTotalMemory() {
        try {
            Context ctx = DBCinemaApplication.instance;
            ActivityManager actManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            assert actManager != null;
            actManager.getMemoryInfo(memInfo);
            // totalMem is in bytes; any exception along the way, including a null service, yields
            // 0.
            return memInfo.totalMem;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * True when the device runs in television mode.
     */
    public static boolean isTv(Context context) {
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return manager != null && manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
