/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), under the obfuscated names ExoPlayerImpl uses. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Opens an asset (the path of assets:///x or asset:///x). */
public class AssetDataSource implements j {
    private final Context context;
    private InputStream in;

    public AssetDataSource(Context context) {
        this.context = context;
    }

    /** open(dataSpec): the asset's length, or -1 when unknown. */
    public long a(l dataSpec) throws IOException {
        String path = dataSpec.h.getPath();
        in = context.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
        return in.available();
    }
}
