/*
 * SurfaceView render view that forwards SurfaceHolder callbacks to a RenderSurfaceListener and
 * takes its measured size from that listener. setSurfaceListener registers the holder callback,
 * and it has to be called before the view is measured, since onMeasure reads the listener.
 * clearSurfaceListener unregisters the callback. There is no per-frame update callback, and
 * snapshot yields no bitmap.
 */
package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SurfaceRenderView extends SurfaceView implements SurfaceHolder.Callback, RenderView {
    private RenderSurfaceListener surfaceListener;

    public SurfaceRenderView(Context context) {
        super(context);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void attachTo(ViewGroup container) {
        // Added at index 0 so it sits beneath the container's other children, matching the
        // parent's size and centred.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        container.addView(this, 0, lp);
    }

    @Override
    public void detachFrom(ViewGroup container) {
        container.removeView(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: whatever the listener returns, such as {1920, 1080},
        // becomes the measured size whatever the parent allows.
        int[] size = surfaceListener.getRenderViewSize();
        setMeasuredDimension(size[0], size[1]);
    }


    @Override
    public Bitmap snapshot() {
        // Snapshots are not supported for a SurfaceView here.
        return null;
    }

    @Override
    public void setSurfaceListener(RenderSurfaceListener listener) {
        // The callback is added before the listener is stored; the callbacks check for null, so
        // one arriving in between is ignored.
        getHolder().addCallback(this);
        this.surfaceListener = listener;
    }

    @Override
    public void clearSurfaceListener() {
        // The listener is cleared before the callback is removed, so a callback arriving in
        // between is ignored.
        surfaceListener = null;
        getHolder().removeCallback(this);
    }


    ///////////////////////////////////////////////////////////////////////////
    // SurfaceHolder.Callback
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceAvailable(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceSizeChanged(holder.getSurface(), w, h);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (surfaceListener != null) {
            // The boolean returned by the listener is discarded here, because SurfaceHolder's
            // callback returns void.
            surfaceListener.onSurfaceDestroyed(holder.getSurface());
        }
    }

}
