package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.IGonView;

/**
 * A RelativeLayout sized in design units.
 */
public class GonRelativeLayout extends RelativeLayout implements IGonView {

    public GonRelativeLayout(Context context) {
        super(context);
    }

    public GonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GonRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
