/* Stand-in for ExoPlayer 2's DefaultExtractorsFactory (com.google.android.exoplayer2, not served), as ExoPlayerImpl uses it. */
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
