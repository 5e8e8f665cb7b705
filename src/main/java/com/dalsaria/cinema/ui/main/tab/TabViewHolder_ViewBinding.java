/*
 * Binds the seven annotated view fields of TabViewHolder by id from the item view and clears them
 * again on unbind. Each lookup requires a view with that id and type, and ButterKnife fails with
 * the field name in its message otherwise. Because target is cleared before the fields, unbind can
 * run once; a second call throws IllegalStateException.
 */
package com.dalsaria.cinema.ui.main.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class TabViewHolder_ViewBinding implements Unbinder {
  private TabViewHolder target;

  @UiThread
  public TabViewHolder_ViewBinding(TabViewHolder target, View source) {
    this.target = target;

    target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.shadow_sl, "field 'mShadowLayout'", ShadowLayout.class);
    target.tabNameTv = Utils.findRequiredViewAsType(source, R.id.main_tab_item_tv, "field 'tabNameTv'", DBTextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.main_tab_item_indicator, "field 'indicator'", ImageView.class);
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.main_tab_title_img, "field 'titleImg'", DBImageView.class);
    target.titleImgFoc = Utils.findRequiredViewAsType(source, R.id.main_tab_title_img_foc, "field 'titleImgFoc'", DBImageView.class);
    target.tagImg = Utils.findRequiredViewAsType(source, R.id.main_tab_tag_img, "field 'tagImg'", DBImageView.class);
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.main_tab_item_tv_bg, "field 'tvBg'", DBView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item's views.
    target.mShadowLayout = null;
    target.tabNameTv = null;
    target.indicator = null;
    target.titleImg = null;
    target.titleImgFoc = null;
    target.tagImg = null;
    target.tvBg = null;
  }
}
