/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses (DefaultHttpDataSource). */
package com.google.android.exoplayer2.upstream;

public class q {
    /** Factory; a(userAgent) sets the user agent. */
    public static class a_2 {
        private String userAgent;

        public a_2 a(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }
}
