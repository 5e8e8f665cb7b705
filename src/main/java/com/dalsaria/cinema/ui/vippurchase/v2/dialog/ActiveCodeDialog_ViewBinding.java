/*
 * Looks up ActiveCodeDialog's field, button and title views under a root view, casts them onto the
 * dialog's fields, and clears them again on unbind.
 */
package com.dalsaria.cinema.ui.vippurchase.v2.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.palaemon.view.DBButton;
import com.dalsaria.palaemon.view.DBEditText;

public class ActiveCodeDialog_ViewBinding implements Unbinder {
  private ActiveCodeDialog target;

  @UiThread
  public ActiveCodeDialog_ViewBinding(ActiveCodeDialog target) {
    // Uses the window's decor view as root, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveCodeDialog_ViewBinding(ActiveCodeDialog target, View source) {
    this.target = target;

    // Throws if an id is absent or the view has another type; the string names the field in that
    // error.
    target.et = Utils.findRequiredViewAsType(source, R.id.dialog_active_code_et, "field 'et'", DBEditText.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.dialog_active_code_bt, "field 'bt'", DBButton.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.activeTiket_tv, "field 'titleView'", CTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveCodeDialog target = this.target;

    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.et = null;
    target.bt = null;
    target.titleView = null;
  }
}
