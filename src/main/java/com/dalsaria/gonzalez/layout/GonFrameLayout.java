package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalsaria.gonzalez.IGonView;

/**
 * A FrameLayout sized in design units.
 */
public class GonFrameLayout extends FrameLayout implements IGonView {

    public GonFrameLayout(Context context) {
        super(context);
    }

    public GonFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
