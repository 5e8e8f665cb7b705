/*
 * Sets the fragment's title, grid, empty-state container and empty-animation fields to their views
 * by id. Each lookup fails if the view is absent or of another type. unbind nulls all four fields
 * and the target, so a second unbind throws IllegalStateException.
 */
package com.dalsaria.cinema.ui.cinemahistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBTextView;

public class CinemaHistoryFragment_ViewBinding implements Unbinder {
  private CinemaHistoryFragment target;

  @UiThread
  public CinemaHistoryFragment_ViewBinding(CinemaHistoryFragment target, View source) {
    this.target = target;

    // The fragment binds right after inflating in onCreateView, so these fields are set before
    // onViewCreated uses them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.cinema_history_tv_title, "field 'tvTitle'", DBTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.cinema_history_rv, "field 'rv'", DBVerticalRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.cinema_history_ll_container, "field 'llEmpty'", DBLinearLayout.class);
    target.avEmpty = Utils.findRequiredViewAsType(source, R.id.cinema_history_av_empty, "field 'avEmpty'", GonLottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CinemaHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
    target.llEmpty = null;
    target.avEmpty = null;
  }
}
