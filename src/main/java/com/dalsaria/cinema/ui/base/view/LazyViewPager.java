package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * The pager of the TV pages (CViewPager): keys turn the page only where a subclass takes them.
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True lets the key turn the page; the tab bar turns it otherwise.
     */
    public boolean interceptKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return interceptKeyEvent(event) && super.executeKeyEvent(event);
    }
}
