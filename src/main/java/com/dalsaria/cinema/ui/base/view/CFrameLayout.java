/*
 * Frame layout with the same ClickHelper routing as CButton. It also adds helpers to inflate a
 * layout into itself, choose the view the helper acts on, and fire the stored click listener
 * directly. invokeClickListener calls the last listener given to setOnClickListener with this
 * view, bypassing both the helper and the view's own click handling.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalsaria.cinema.ui.base.click.ClickHelper;
import com.dalsaria.cinema.ui.base.click.UpClickListener;
import com.dalsaria.palaemon.layout.DBFrameLayout;

public class CFrameLayout extends DBFrameLayout {
    private ClickHelper scaleHelper;

    public CFrameLayout(Context context) {
        super(context);
        initScaleHelper();
    }

    public CFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleHelper();
    }

    public CFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScaleHelper();
    }

    private void initScaleHelper() {
        scaleHelper = new ClickHelper(this);
    }

    public void inflateLayout(int layoutRes) {
        // Inflates with this layout as the root, so the inflated views become its children.
        inflate(getContext(), layoutRes, this);
    }

    /**
     * Hands the helper the view it should act on. This is skipped while the helper is not yet
     * created.
     */
    public void setScaleView(View view) {
        if (scaleHelper != null) {
            scaleHelper.setScaleView(view);
        }
    }

    public void setClickScaleDisable(boolean clickScaleDisable) {
        if (scaleHelper != null) {
            scaleHelper.setClickScaleDisable(clickScaleDisable);
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        return scaleHelper.handleKeyEvent(event) || super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return scaleHelper.handleTouchEvent(event) || super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setOnLongClickListener(@Nullable final OnLongClickListener listener) {
        scaleHelper.setLongClickListener(listener);
        super.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    return listener.onLongClick(v);
                }
                return false;
            }
        });
    }

    public void setOnUpClickListener(UpClickListener upClickListener) {
        scaleHelper.setUpClickListener(upClickListener);
    }

    /**
     * Kept separately because the parent holds only the wrapper. It becomes null after
     * setOnClickListener(null).
     */
    private OnClickListener clickListener;

    @Override
    public void setOnClickListener(@Nullable final OnClickListener l) {
        scaleHelper.setClickListener(l);
        this.clickListener = l;
        super.setOnClickListener(new OnClickListener() {
            // Click execution is filtered by InterceptClickAOP
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onClick(v);
                }
            }
        });
    }

    /**
     * Does nothing when no listener is stored. The call is direct rather than through
     * performClick, so no click sound or accessibility event is produced.
     */
    public void invokeClickListener() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }
}
