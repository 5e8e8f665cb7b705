/*
 * Fills the activity's three annotated view fields by looking each up by id under a root view, and
 * clears them again on unbind.
 */
package com.dalsaria.cinema.ui.mywatchlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class MyWatchListActivity_ViewBinding implements Unbinder {
  private MyWatchListActivity activity;

  @UiThread
  public MyWatchListActivity_ViewBinding(MyWatchListActivity activity) {
    // Uses the window's decor view as the root, so each id is searched in the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyWatchListActivity_ViewBinding(MyWatchListActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    activity.navigationRv = Utils.findRequiredViewAsType(source, R.id.watch_list_navigation_rv, "field 'navigationRv'", DBVerticalRecyclerView.class);
    activity.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", DBRelativeLayout.class);
    activity.createWatchlist = Utils.findRequiredViewAsType(source, R.id.create_watchlist_cl, "field 'createWatchlist'", CLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWatchListActivity target = this.activity;
    // A second unbind throws, because the first clears the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.navigationRv = null;
    target.contentContainer = null;
    target.createWatchlist = null;
  }
}
