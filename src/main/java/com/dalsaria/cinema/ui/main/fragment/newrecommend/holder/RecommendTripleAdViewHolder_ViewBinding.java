/*
 * Fills the holder's three view fields from the inflated item view by ID through ButterKnife, and
 * nulls them again on unbind.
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

public class RecommendTripleAdViewHolder_ViewBinding implements Unbinder {
  private RecommendTripleAdViewHolder target;

  @UiThread
  public RecommendTripleAdViewHolder_ViewBinding(RecommendTripleAdViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view is not of the expected
    // class, naming the field in the message.
    target.ivAdPic = Utils.findRequiredViewAsType(source, R.id.iv_ad_pic, "field 'ivAdPic'", GonImageView.class);
    target.rlAdFocusStroke = Utils.findRequiredViewAsType(source, R.id.rl_ad_focus_layout, "field 'rlAdFocusStroke'", DBRelativeLayout.class);
    target.rlPicParent = Utils.findRequiredViewAsType(source, R.id.rl_pic_parent, "field 'rlPicParent'", DBRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendTripleAdViewHolder target = this.target;
    // A second unbind throws, since the first one clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdPic = null;
    target.rlAdFocusStroke = null;
    target.rlPicParent = null;
  }
}
