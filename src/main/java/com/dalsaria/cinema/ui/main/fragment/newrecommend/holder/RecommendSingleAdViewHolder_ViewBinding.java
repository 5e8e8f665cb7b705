/*
 * Fills RecommendSingleAdViewHolder's three view fields by id from the given source view and nulls
 * them on unbind; construction is marked for the UI thread.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;

public class RecommendSingleAdViewHolder_ViewBinding implements Unbinder {
  private RecommendSingleAdViewHolder target;

  @UiThread
  public RecommendSingleAdViewHolder_ViewBinding(RecommendSingleAdViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the holder never receives
    // null fields from here.
    target.ivAdPic = Utils.findRequiredViewAsType(source, R.id.iv_ad_pic, "field 'ivAdPic'", GonImageView.class);
    target.rlAdFocusStroke = Utils.findRequiredViewAsType(source, R.id.rl_ad_focus_layout, "field 'rlAdFocusStroke'", DBRelativeLayout.class);
    target.rlPicParent = Utils.findRequiredViewAsType(source, R.id.rl_pic_parent, "field 'rlPicParent'", DBRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendSingleAdViewHolder target = this.target;
    // Unbinding twice throws, since target is cleared just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdPic = null;
    target.rlAdFocusStroke = null;
    target.rlPicParent = null;
  }
}
