/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (Log). */
package com.google.android.exoplayer2.util;

public class u {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
