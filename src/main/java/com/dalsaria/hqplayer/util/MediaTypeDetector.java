package com.dalsaria.hqplayer.util;

import android.net.Uri;

/** The kind of a media address as ExoPlayerImpl uses it: 0 DASH, 1 SmoothStreaming, 2 HLS, 4 other (progressive). */
public class MediaTypeDetector {
    public static int detectType(Uri uri) {
        String path = uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment().toLowerCase();
        if (path.endsWith(".mpd")) return 0;
        if (path.endsWith(".m3u8")) return 2;
        if (path.endsWith(".ism") || path.endsWith(".isml") || (uri.getPath() != null && uri.getPath().toLowerCase().contains(".ism/"))) return 1;
        return 4;
    }
}
