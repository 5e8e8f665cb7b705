/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (DefaultBandwidthMeter). */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class n {
    private static n singleton;

    public static synchronized n a(Context context) {
        if (singleton == null) singleton = new n();
        return singleton;
    }

    /** Builder(Context); a() builds. */
    public static class a_2 {
        public a_2(Context context) {
        }

        public n a() {
            return new n();
        }
    }
}
