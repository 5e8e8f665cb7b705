/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (DefaultDataSourceFactory). */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class p implements j.a_2 {
    public p(Context context, n bandwidthMeter, q.a_2 httpFactory) {
    }

    @Override
    public j a() {
        return new j() {
        };
    }
}
