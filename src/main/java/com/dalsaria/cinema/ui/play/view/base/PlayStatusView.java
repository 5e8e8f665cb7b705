/*
 * Abstract base for a relative layout that shows a playback status; subclasses build their own
 * children and map an integer status code onto them.
 */
package com.dalsaria.cinema.ui.play.view.base;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.DBRelativeLayout;

public abstract class PlayStatusView extends DBRelativeLayout {
    public PlayStatusView(Context context) {
        this(context,null);
    }

    public PlayStatusView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PlayStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each subclass decides what every status value displays.
     */
    public abstract void setStatus(int status);

    public abstract void initViews();
}
