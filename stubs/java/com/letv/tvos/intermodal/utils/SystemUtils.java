/* Stand-in for the Letv TV SDK (com.letv.tvos.intermodal, not public): a plain stand-in; its pay answers unpaid. */
package com.letv.tvos.intermodal.utils;

import android.app.ActivityManager;
import android.content.Context;

public class SystemUtils {
    /** The pid of the running process of that name, or -1. */
    public static int getPidByProcessName(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.processName.equals(processName)) return info.pid;
            }
        }
        return -1;
    }
}
