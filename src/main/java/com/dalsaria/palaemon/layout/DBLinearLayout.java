package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalsaria.gonzalez.IGonView;

/**
 * The app's linear layout, sized in design units.
 */
public class DBLinearLayout extends LinearLayout implements IGonView {

    public DBLinearLayout(Context context) {
        super(context);
    }

    public DBLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DBLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
