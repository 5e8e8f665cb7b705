/* Stand-in for ExoPlayer 2's DefaultMediaSourceFactory (com.google.android.exoplayer2, not served), as ExoPlayerImpl uses it. */
package com.google.android.exoplayer2.source;

import android.content.Context;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

public class DefaultMediaSourceFactory {
    public DefaultMediaSourceFactory(Context context, DefaultExtractorsFactory extractorsFactory) {
    }
}
