package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.DBFrameLayout;

public class XFrameLayout extends DBFrameLayout {

    public XFrameLayout(Context context) {
        super(context);
    }

    public XFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
