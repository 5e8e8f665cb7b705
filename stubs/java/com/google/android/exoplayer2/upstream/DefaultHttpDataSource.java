/* Stand-in for ExoPlayer 2's DefaultHttpDataSource (com.google.android.exoplayer2, not served), as ExoPlayerImpl uses it. */
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSource {
    public static class Factory {
        private String userAgent;

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }
}
