/*
 * Callbacks a render view uses to report its surface's lifecycle and to ask for the size it should
 * measure to.
 */
package com.dalsaria.hqplayer.view;

import android.view.Surface;

public interface RenderSurfaceListener {

    void onSurfaceAvailable(Surface surface);

    void onSurfaceSizeChanged(Surface surface, int width, int height);

    boolean onSurfaceDestroyed(Surface surface);

    void onSurfaceUpdated(Surface surface);

    int[] getRenderViewSize();
}
