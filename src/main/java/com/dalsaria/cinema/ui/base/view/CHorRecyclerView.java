/*
 * Horizontal recycler view with the parent's behaviour plus a settable interval, 900 by default;
 * the constructors only forward to the parent.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;

public class CHorRecyclerView extends DBHorizontalRecyclerView {
    public CHorRecyclerView(Context context) {
        super(context);
    }

    public CHorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CHorRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * setInterval replaces this value as given, with no range check.
     */
    private int interval = 900;
    private long lastClickTime = 0;

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
