package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.palaemon.layout.DBFrameLayout;

/**
 * A frame that holds a {@link ShadowView} behind its content: the shadow shows while the content
 * is focused (showShadow), as a rectangle (setRect(true)) or a circle.
 */
public class ShadowLayout extends DBFrameLayout {
    private ShadowView shadowView;
    private boolean shadowEnabled = true;

    public ShadowLayout(Context context) {
        super(context);
        init(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setClipChildren(false);
        shadowView = new ShadowView(context);
        addView(shadowView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setRect(boolean rect) {
        shadowView.setRect(rect);
    }

    public void setShadowOffsetY(int shadowOffsetY) {
        shadowView.setShadowOffsetY(shadowOffsetY);
    }

    public void setShadowRadius(int shadowRadius) {
        shadowView.setShadowRadius(shadowRadius);
    }

    public void setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
        if (!shadowEnabled) {
            shadowView.setFocused(false);
        }
    }

    public void showShadow(boolean show) {
        shadowView.setFocused(show && shadowEnabled);
    }
}
