/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (Player). */
package com.google.android.exoplayer2;

public interface aj {
    /** Player.EventListener: a(playWhenReady, state) with states 1 idle, 2 buffering, 3 ready, 4 ended; a(error). */
    interface e {
        void a(boolean playWhenReady, int playbackState);

        void a(ExoPlaybackException error);
    }
}
