/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (AnalyticsCollector). */
package com.google.android.exoplayer2.a;

public class a_2 {
    public a_2(com.google.android.exoplayer2.util.d clock) {
    }
}
