package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;

/**
 * The app's relative layout: a GonRelativeLayout whose up key can lead to a given view.
 */
public class DBRelativeLayout extends GonRelativeLayout {

    public DBRelativeLayout(Context context) {
        super(context);
    }

    public DBRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DBRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setFocusUpId(int id) {
        setNextFocusUpId(id);
    }

    /**
     * Hides the layout, keeping its place, or shows it again.
     */
    public void setHidden(boolean hidden) {
        setVisibility(hidden ? INVISIBLE : VISIBLE);
    }
}
