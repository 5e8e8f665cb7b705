/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (Util). */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public class at {
    /** getUserAgent: "name (Linux;Android version) ExoPlayerLib". */
    public static String a(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib";
    }
}
