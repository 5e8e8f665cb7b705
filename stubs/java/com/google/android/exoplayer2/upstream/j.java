/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (DataSource). */
package com.google.android.exoplayer2.upstream;

public interface j {
    /** DataSource.Factory: a() creates a data source. */
    interface a_2 {
        j a();
    }
}
