/*
 * Finds the buy button ShadowLayout, its background view and the mask view of a
 * PurchaseGuideDialog by id and stores them in the dialog's fields; unbind nulls them again. The
 * one-argument constructor searches the dialog window's decor view, so setContentView must already
 * have been called. A missing id fails at bind time with the field name in the message.
 */
package com.dalsaria.cinema.ui.play.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;

public class PurchaseGuideDialog_ViewBinding implements Unbinder {
  private PurchaseGuideDialog target;

  @UiThread
  public PurchaseGuideDialog_ViewBinding(PurchaseGuideDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseGuideDialog_ViewBinding(PurchaseGuideDialog target, View source) {
    this.target = target;

    target.shadowLayoutBuy = Utils.findRequiredViewAsType(source, R.id.dialog_purchase_guide_button_buy_sl, "field 'shadowLayoutBuy'", ShadowLayout.class);
    target.buyBg = Utils.findRequiredView(source, R.id.dialog_purchase_guide_tv_buy_bg, "field 'buyBg'");
    target.maskView = Utils.findRequiredView(source, R.id.maskView, "field 'maskView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws IllegalStateException.
    this.target = null;

    target.shadowLayoutBuy = null;
    target.buyBg = null;
    target.maskView = null;
  }
}
