/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (MediaSource). */
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface u {
    Uri getUri();
}
