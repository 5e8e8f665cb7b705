/*
 * TextureView render view that wraps SurfaceTexture callbacks into Surface objects for a
 * RenderSurfaceListener and takes its measured size from that listener. setSurfaceListener
 * installs the view as its own texture listener, and clearSurfaceListener removes it. For
 * per-frame updates it caches one Surface per texture, so onSurfaceUpdated receives the same
 * object while the texture stays the same. snapshot copies the current frame into a quarter-size
 * RGB_565 bitmap.
 */
package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TextureRenderView extends TextureView implements TextureView.SurfaceTextureListener, RenderView {
    private RenderSurfaceListener surfaceListener;
    /**
     * The last texture seen by onSurfaceTextureUpdated and the Surface built for it, reused until
     * the texture changes.
     */
    private SurfaceTexture updatedTexture;
    private Surface updatedSurface;

    public TextureRenderView(Context context) {
        super(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void attachTo(ViewGroup container) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // Index 0 keeps the video beneath the container's other children, such as overlays.
        container.addView(this, 0, lp);
    }

    @Override
    public void detachFrom(ViewGroup container) {
        container.removeView(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As in SurfaceRenderView, the listener's size replaces the parent's measure specs.
        int[] size = surfaceListener.getRenderViewSize();
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    public void setSurfaceListener(RenderSurfaceListener listener) {
        // Installing the texture listener before storing the listener is harmless, because every
        // callback checks for null.
        setSurfaceTextureListener(this);
        this.surfaceListener = listener;
    }

    @Override
    public void clearSurfaceListener() {
        surfaceListener = null;
        setSurfaceTextureListener(null);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public Bitmap snapshot() {
        // A view that has not been laid out returns null without allocating anything.
        if (getWidth() > 0 && getHeight() > 0) {
            Bitmap bitmap = null;
            try {
                // Quarter size keeps the copy small: a 1080x1920 view gives a 270x480 bitmap,
                // which at 2 bytes per pixel in RGB_565 is 259,200 bytes.
                bitmap = Bitmap.createBitmap(getWidth() / 4, getHeight() / 4, Bitmap.Config.RGB_565);
            } catch (Throwable e) {
            }
            return getBitmap(bitmap);
        } else {
            return null;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // SurfaceTextureListener
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int w, int h) {
        if (surfaceListener != null) {
            // The available, size and destroyed callbacks wrap the SurfaceTexture in a new Surface,
            // so listeners receive a different Surface object for the same texture on each of them.
            surfaceListener.onSurfaceAvailable(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int w, int h) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceSizeChanged(new Surface(surface), w, h);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // TextureView releases the SurfaceTexture itself only when this returns true; with no
        // listener it returns false.
        return surfaceListener != null && surfaceListener.onSurfaceDestroyed(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (surfaceListener != null) {
            // A new Surface is built only on the first update or when a different texture arrives,
            // for example after the texture is recreated, and later frames reuse the cached one.
            if (updatedSurface == null || updatedTexture != surface) {
                updatedTexture = surface;
                updatedSurface = new Surface(surface);
            }
            surfaceListener.onSurfaceUpdated(updatedSurface);
        }
    }

}
