/* Stand-in for ExoPlayer 2's DefaultLoadControl (com.google.android.exoplayer2, not served), as ExoPlayerImpl uses it. */
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
