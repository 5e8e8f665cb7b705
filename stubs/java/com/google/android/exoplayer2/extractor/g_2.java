/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (DefaultExtractorsFactory). */
package com.google.android.exoplayer2.extractor;

public class g_2 {
}
