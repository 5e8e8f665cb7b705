/*
 * Operations a player uses on a render view: attaching it to a container, layout, snapshots and
 * surface-listener registration.
 */
package com.dalsaria.hqplayer.view;

import android.graphics.Bitmap;
import android.view.ViewGroup;

public interface RenderView {
    void attachTo(ViewGroup container);

    void detachFrom(ViewGroup container);

    ViewGroup.LayoutParams getLayoutParams();

    void requestLayout();

    Bitmap snapshot();

    void setSurfaceListener(RenderSurfaceListener listener);

    void clearSurfaceListener();
}
