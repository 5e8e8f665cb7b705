/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), as ExoPlayerImpl uses it. */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

public class HlsMediaSource extends com.google.android.exoplayer2.source.BaseMediaSource {
    HlsMediaSource(Uri uri) {
        super(uri);
    }

    public static class Factory {
        public Factory(com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory) {
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri);
        }
    }
}
