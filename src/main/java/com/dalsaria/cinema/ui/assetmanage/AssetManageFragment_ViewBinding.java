/*
 * Binds the fragment's five view fields from the inflated layout and clears them again. The
 * constructor looks up each id and casts it to the field's type. unbind nulls the same fields and
 * may run only once per binding.
 */
package com.dalsaria.cinema.ui.assetmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CLinearLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CVerticalRecyclerView;

public class AssetManageFragment_ViewBinding implements Unbinder {
  private AssetManageFragment target;

  @UiThread
  public AssetManageFragment_ViewBinding(AssetManageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another view type, so a layout
    // change breaks binding at creation.
    target.rv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.module_asset_manage_rv, "field 'rv'", CVerticalRecyclerView.class);
    target.llEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.module_asset_manage_ll_empty, "field 'llEmpty'", CLinearLayout.class);
    target.avEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.module_asset_manage_av, "field 'avEmpty'", GonLottieAnimationView.class);
    target.tvEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.module_asset_manage_tv_empty, "field 'tvEmpty'", CTextView.class);
    target.ticket_title_ad = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ticket_title_ad, "field 'ticket_title_ad'", CImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AssetManageFragment target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on its destroyed views; the fragment's code
    // then fails if it uses them before binding again.
    target.rv = null;
    target.llEmpty = null;
    target.avEmpty = null;
    target.tvEmpty = null;
    target.ticket_title_ad = null;
  }
}
