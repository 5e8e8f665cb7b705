/* Stand-in for ExoPlayer 2's Util (com.google.android.exoplayer2, not served), as ExoPlayerImpl uses it. */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public class Util {
    /** "name (Linux;Android version) ExoPlayerLib". */
    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib";
    }
}
