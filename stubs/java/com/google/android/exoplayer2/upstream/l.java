/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (DataSpec). */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public class l {
    public final Uri h;

    public l(Uri uri) {
        h = uri;
    }
}
