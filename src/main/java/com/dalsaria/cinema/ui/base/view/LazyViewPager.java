package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * A ViewPager whose subclasses may keep key events from it: a key that interceptKeyEvent takes
 * does not turn the page.
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean interceptKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return !interceptKeyEvent(event) && super.executeKeyEvent(event);
    }
}
