/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), as ExoPlayerImpl uses it. */
package com.google.android.exoplayer2;

/** A playback error: type 0 source, 1 renderer, 2 unexpected. */
public class ExoPlaybackException extends Exception {
    public final int type;

    public ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public Throwable getSourceException() {
        return getCause();
    }

    public Throwable getRendererException() {
        return getCause();
    }

    public Throwable getUnexpectedException() {
        return getCause();
    }
}
