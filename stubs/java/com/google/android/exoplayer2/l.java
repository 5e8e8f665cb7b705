/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (DefaultLoadControl). */
package com.google.android.exoplayer2;

public class l {
}
