/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served), as ExoPlayerImpl uses it. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Opens an asset (the path of assets:///x or asset:///x). */
public class AssetDataSource implements DataSource {
    private final Context context;
    private InputStream in;

    public AssetDataSource(Context context) {
        this.context = context;
    }

    /** The asset's length, or -1 when unknown. */
    public long open(DataSpec dataSpec) throws IOException {
        String path = dataSpec.uri.getPath();
        in = context.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
        return in.available();
    }
}
