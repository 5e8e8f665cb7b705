/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (DefaultMediaSourceFactory). */
package com.google.android.exoplayer2.source;

import android.content.Context;

public class i {
    public i(Context context, com.google.android.exoplayer2.extractor.g_2 extractorsFactory) {
    }
}
