/* Stand-in for ExoPlayer 2's DefaultBandwidthMeter (com.google.android.exoplayer2, not served), as ExoPlayerImpl uses it. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultBandwidthMeter {
    private static DefaultBandwidthMeter singleton;

    public static synchronized DefaultBandwidthMeter getSingletonInstance(Context context) {
        if (singleton == null) singleton = new DefaultBandwidthMeter();
        return singleton;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter();
        }
    }
}
