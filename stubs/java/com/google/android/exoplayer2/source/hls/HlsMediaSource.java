/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses. */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

public class HlsMediaSource extends com.google.android.exoplayer2.source.a_2 {
    HlsMediaSource(Uri uri) {
        super(uri);
    }

    public static class Factory {
        public Factory(com.google.android.exoplayer2.upstream.j.a_2 dataSourceFactory) {
        }

        public HlsMediaSource b(Uri uri) {
            return new HlsMediaSource(uri);
        }
    }
}
