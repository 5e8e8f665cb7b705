package com.dalsaria.gonzalez.layout;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.IGonView;

/**
 * A ConstraintLayout sized in design units.
 */
public class GonConstraintLayout extends ConstraintLayout implements IGonView {

    public GonConstraintLayout(Context context) {
        super(context);
    }

    public GonConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
