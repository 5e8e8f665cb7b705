/* Stand-in for ExoPlayer 2's EventLogger (com.google.android.exoplayer2, not served), as ExoPlayerImpl uses it. */
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class EventLogger {
    public EventLogger(DefaultTrackSelector trackSelector) {
    }

    public void log(String event) {
        Log.d("EventLogger", event);
    }
}
