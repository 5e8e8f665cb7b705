/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses. */
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface HttpDataSource extends j {
    class HttpDataSourceException extends IOException {
        public final int type;
        public final l dataSpec;

        public HttpDataSourceException(String message, l dataSpec, int type) {
            super(message);
            this.dataSpec = dataSpec;
            this.type = type;
        }
    }

    class InvalidResponseCodeException extends HttpDataSourceException {
        public final int responseCode;
        public final String responseMessage;

        public InvalidResponseCodeException(int responseCode, String responseMessage, l dataSpec) {
            super("Response code: " + responseCode, dataSpec, 1);
            this.responseCode = responseCode;
            this.responseMessage = responseMessage;
        }
    }
}
