/*
 * Looks up StarDetailActivity's background image and movie row by id and stores them in its
 * fields; unbind clears them again.
 */
package com.dalsaria.cinema.ui.star;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;

public class StarDetailActivity_ViewBinding implements Unbinder {
  private StarDetailActivity target;

  @UiThread
  public StarDetailActivity_ViewBinding(StarDetailActivity target) {
    // Uses the window's decor view as the root of the search, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarDetailActivity_ViewBinding(StarDetailActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.activity_child_star_detail_bg_iv, "field 'ivBg'", DBImageView.class);
    // The lookup fails if a view with this id is missing or is not of the requested type.
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.activity_child_star_detail_movie_rv, "field 'rvMovie'", DBHorizontalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.rvMovie = null;
  }
}
