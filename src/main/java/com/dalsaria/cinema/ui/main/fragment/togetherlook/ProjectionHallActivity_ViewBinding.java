/*
 * Binds the views of ProjectionHallActivity to its fields by resource id, then clears them again.
 * The constructor looks up every field at once, and unbind() nulls them. A binding may be unbound
 * only once.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class ProjectionHallActivity_ViewBinding implements Unbinder {
  private ProjectionHallActivity target;

  @UiThread
  public ProjectionHallActivity_ViewBinding(ProjectionHallActivity target) {
    // The window's decor view is the root that is searched, so setContentView must already have
    // run, as onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectionHallActivity_ViewBinding(ProjectionHallActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message. The ids must match the layout exactly as spelled here.
    target.rvHall = Utils.findRequiredViewAsType(source, R.id.actibity_projection_hall_rv, "field 'rvHall'", DBVerticalRecyclerView.class);
    target.vNowBgFoc = Utils.findRequiredViewAsType(source, R.id.activity_projection_hall_bg_now_focus_iv, "field 'vNowBgFoc'", DBView.class);
    target.vFutureBgFoc = Utils.findRequiredViewAsType(source, R.id.activity_projection_hall_future_bg_focus_iv, "field 'vFutureBgFoc'", DBView.class);
    target.ivNowBg = Utils.findRequiredViewAsType(source, R.id.activity_projection_hall_now_bg_iv, "field 'ivNowBg'", DBImageView.class);
    target.ivFutureBg = Utils.findRequiredViewAsType(source, R.id.activity_projection_hall_future_bg_iv, "field 'ivFutureBg'", DBImageView.class);
    target.avHall = Utils.findRequiredViewAsType(source, R.id.actibity_projection_hall_av, "field 'avHall'", GonLottieAnimationView.class);
    target.tvHall = Utils.findRequiredViewAsType(source, R.id.actibity_projection_hall_tv, "field 'tvHall'", DBTextView.class);
    target.llHall = Utils.findRequiredViewAsType(source, R.id.actibity_projection_hall_ll, "field 'llHall'", DBLinearLayout.class);
    target.flFuture = Utils.findRequiredViewAsType(source, R.id.activity_projection_hall_future_bg_fl, "field 'flFuture'", DBFrameLayout.class);
    target.flNow = Utils.findRequiredViewAsType(source, R.id.activity_projection_hall_now_bg_fl, "field 'flNow'", DBFrameLayout.class);
    target.tvFuture = Utils.findRequiredViewAsType(source, R.id.activity_projection_hall_future_tv, "field 'tvFuture'", DBTextView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.activity_projection_hall_now_tv, "field 'tvNow'", DBTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectionHallActivity target = this.target;
    // target is cleared first, so a second unbind() throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the activity holds no view references once unbinding is done.
    target.rvHall = null;
    target.vNowBgFoc = null;
    target.vFutureBgFoc = null;
    target.ivNowBg = null;
    target.ivFutureBg = null;
    target.avHall = null;
    target.tvHall = null;
    target.llHall = null;
    target.flFuture = null;
    target.flNow = null;
    target.tvFuture = null;
    target.tvNow = null;
  }
}
