/*
 * Looks up the three views that MyWatchListNavigationViewHolder reads, assigns them to its fields
 * by id, and clears them again on unbind. findRequiredViewAsType throws if an id is missing or the
 * view has the wrong class, so a layout change must keep these ids and view types.
 */
package com.dalsaria.cinema.ui.mywatchlist.recyclerview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBView;

public class MyWatchListNavigationViewHolder_ViewBinding implements Unbinder {
    private MyWatchListNavigationViewHolder target;

    @UiThread
    public MyWatchListNavigationViewHolder_ViewBinding(MyWatchListNavigationViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.navigation_name, "field 'title'", CTextView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.navigation_indicator, "field 'indicator'", DBImageView.class);
        target.focusBg = Utils.findRequiredViewAsType(source, R.id.navigation_focus_bg, "field 'focusBg'", DBView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWatchListNavigationViewHolder target = this.target;
        // A second unbind throws instead of doing nothing, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the holder's view references once the bindings are released.
        target.title = null;
        target.indicator = null;
        target.focusBg = null;
    }
}
