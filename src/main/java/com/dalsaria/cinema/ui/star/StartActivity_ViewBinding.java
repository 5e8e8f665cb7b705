/*
 * Looks up StartActivity's star carousel and name text by id and stores them in its fields; unbind
 * clears them again.
 */
package com.dalsaria.cinema.ui.star;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.view.DBTextView;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // Searches from the window's decor view, so the content view must already be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.rvStar = Utils.findRequiredViewAsType(source, R.id.activity_child_star_rv, "field 'rvStar'", DBHorizontalRecyclerView.class);
    // The lookup fails if a view with this id is missing or is not of the requested type.
    target.tvStarName = Utils.findRequiredViewAsType(source, R.id.activity_child_star_name_tv, "field 'tvStarName'", DBTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStar = null;
    target.tvStarName = null;
  }
}
