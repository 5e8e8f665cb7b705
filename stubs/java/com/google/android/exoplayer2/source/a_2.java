/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (BaseMediaSource). */
package com.google.android.exoplayer2.source;

import android.net.Uri;

public abstract class a_2 implements u {
    private final Uri uri;

    protected a_2(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
