/*
 * Binds and releases the six ReserveActivity view fields for ButterKnife. The one-argument
 * constructor searches the window's decor view. Binding looks up each field by id and type, and
 * unbind sets all of them to null once.
 */
package com.dalsaria.cinema.ui.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class ReserveActivity_ViewBinding implements Unbinder {
  private ReserveActivity target;

  @UiThread
  public ReserveActivity_ViewBinding(ReserveActivity target) {
    // Uses the decor view, so the content view must already be set, as onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveActivity_ViewBinding(ReserveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted text names the field in that error.
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.sl_buy_with_ticket, "field 'playBtn'", ShadowLayout.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'poster'", DBImageView.class);
    target.movieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'movieName'", DBTextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'scoreTv'", CTextView.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'introduceTv'", DBTextView.class);
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.dialog_reserve_bg_iv, "field 'bgIv'", CImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the views means a second unbind fails the state check and throws
    // IllegalStateException.
    ReserveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playBtn = null;
    target.poster = null;
    target.movieName = null;
    target.scoreTv = null;
    target.introduceTv = null;
    target.bgIv = null;
  }
}
