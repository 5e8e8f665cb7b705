/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (Clock). */
package com.google.android.exoplayer2.util;

public class d {
    public static final d a = new d();
}
