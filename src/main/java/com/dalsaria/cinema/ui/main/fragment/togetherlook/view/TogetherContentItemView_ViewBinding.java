/*
 * Fills the annotated view fields of a TogetherContentItemView from its inflated layout and clears
 * them again on unbind. ButterKnife.bind in the card's initView reaches this class. Its
 * two-argument constructor looks up each id under the given root view and casts it to the field's
 * type. unbind nulls the same fields and the stored target, so it can succeed only once.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class TogetherContentItemView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private TogetherContentItemView target;

  @UiThread
  public TogetherContentItemView_ViewBinding(TogetherContentItemView target) {
    // The card is its own root view, since its layout is inflated straight into it.
    this(target, target);
  }

  @UiThread
  public TogetherContentItemView_ViewBinding(TogetherContentItemView target, View view) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or has another
    // view type, so a layout mismatch shows up at bind time.
    target.tvStatus = Utils.findRequiredViewAsType(view, R.id.view_together_content_status_tv, "field 'tvStatus'", DBTextView.class);
    target.ivCover = Utils.findRequiredViewAsType(view, R.id.view_together_content_cover_iv, "field 'ivCover'", DBImageView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(view, R.id.view_together_content_user_icon_iv, "field 'ivUserIcon'", DBImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(view, R.id.view_together_content_user_name_tv, "field 'tvUserName'", DBTextView.class);
    target.ivStatusIcon = Utils.findRequiredViewAsType(view, R.id.view_together_content_status_icon_iv, "field 'ivStatusIcon'", DBImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(view, R.id.view_together_content_number_tv, "field 'tvNumber'", DBTextView.class);
    target.flRoot = Utils.findRequiredViewAsType(view, R.id.view_together_content_root_fl, "field 'flRoot'", DBFrameLayout.class);
    target.rlOut = Utils.findRequiredViewAsType(view, R.id.view_together_content_focus_out_rl, "field 'rlOut'", DBRelativeLayout.class);
    target.rlIn = Utils.findRequiredViewAsType(view, R.id.view_together_content_focus_in_rl, "field 'rlIn'", DBRelativeLayout.class);
    target.flBg = Utils.findRequiredViewAsType(view, R.id.view_together_content_bg_fl, "field 'flBg'", DBFrameLayout.class);
    target.viewBg = Utils.findRequiredViewAsType(view, R.id.view_together_content_bg_view, "field 'viewBg'", DBView.class);
    target.viewTitleBg = Utils.findRequiredViewAsType(view, R.id.view_together_title_bg_view, "field 'viewTitleBg'", DBView.class);
    target.rlTitle = Utils.findRequiredViewAsType(view, R.id.view_together_title_rl, "field 'rlTitle'", DBRelativeLayout.class);
    target.fontBg = Utils.findRequiredViewAsType(view, R.id.view_together_content_bg_font, "field 'fontBg'", DBView.class);
    target.shadow = Utils.findRequiredViewAsType(view, R.id.view_together_content_shadow, "field 'shadow'", DBImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TogetherContentItemView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here are the same set bound above; a field added to the card needs a line
    // in both places.
    target.tvStatus = null;
    target.ivCover = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.ivStatusIcon = null;
    target.tvNumber = null;
    target.flRoot = null;
    target.rlOut = null;
    target.rlIn = null;
    target.flBg = null;
    target.viewBg = null;
    target.viewTitleBg = null;
    target.rlTitle = null;
    target.fontBg = null;
    target.shadow = null;
  }
}
