/*
 * A Scroller whose scrolls always last one static duration, 600 ms by default, whatever duration a
 * caller passes to startScroll.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

    /**
     * Static, so setScrollDuration on any instance changes the duration of every DurationScroller,
     * including scrolls other instances start later.
     */
    public static int duration = 600;

    public DurationScroller(Context context) {
        super(context);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored in favour of the shared static value.
        super.startScroll(startX, startY, dx, dy, DurationScroller.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DurationScroller.duration);
    }

    public void setScrollDuration(int duration) {
        DurationScroller.duration = duration;
    }

    public int getScrollDuration() {
        return duration;
    }
}
