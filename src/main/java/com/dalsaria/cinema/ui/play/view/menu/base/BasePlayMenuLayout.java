/*
 * Abstract base for the player menu layouts: it keeps the three standard view constructors chained
 * down to the library relative layout and makes every subclass implement setStatus.
 */
package com.dalsaria.cinema.ui.play.view.menu.base;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.DBRelativeLayout;

public abstract class BasePlayMenuLayout extends DBRelativeLayout {
    public BasePlayMenuLayout(Context context) {
        this(context, null);
    }

    public BasePlayMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePlayMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each subclass decides what the integer status means and how to show it.
     */
    public abstract void setStatus(int status);
}
