/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (ProgressiveMediaSource). */
package com.google.android.exoplayer2.source;

import android.net.Uri;

public class aa extends a_2 {
    aa(Uri uri) {
        super(uri);
    }

    /** Factory(DataSource.Factory); b(uri) creates the source. */
    public static class a_2 {
        public a_2(com.google.android.exoplayer2.upstream.j.a_2 dataSourceFactory) {
        }

        public aa b(Uri uri) {
            return new aa(uri);
        }
    }
}
