/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (EventLogger). */
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class l {
    public l(DefaultTrackSelector trackSelector) {
    }

    public void log(String event) {
        u.d("EventLogger", event);
    }
}
