/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (VideoListener). */
package com.google.android.exoplayer2.video;

/** VideoListener: a(width, height, rotation, ratio) video size; a() first frame rendered. */
public interface m {
    void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void a();
}
