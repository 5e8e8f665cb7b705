/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (DefaultRenderersFactory). */
package com.google.android.exoplayer2;

import android.content.Context;

public class n {
    public n(Context context) {
    }
}
