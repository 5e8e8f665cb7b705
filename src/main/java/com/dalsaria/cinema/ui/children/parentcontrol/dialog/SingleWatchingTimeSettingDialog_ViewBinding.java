/*
 * Assigns the dialog's single SelectScrollView field from its id and sets it to null on unbind, in
 * the shape of ButterKnife's generated bindings.
 */
package com.dalsaria.cinema.ui.children.parentcontrol.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.screenhall.view.SelectScrollView;

public class SingleWatchingTimeSettingDialog_ViewBinding implements Unbinder {
  private SingleWatchingTimeSettingDialog target;

  @UiThread
  public SingleWatchingTimeSettingDialog_ViewBinding(SingleWatchingTimeSettingDialog target) {
    // Uses the decor view as the search root, so it must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleWatchingTimeSettingDialog_ViewBinding(SingleWatchingTimeSettingDialog target,
                                                     View source) {
    this.target = target;

    target.selectScrollView1 = Utils.findRequiredViewAsType(source, R.id.dialog_select_date_view1, "field 'selectScrollView1'", SelectScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleWatchingTimeSettingDialog target = this.target;
    // Guards against a second unbind, since target is set to null just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectScrollView1 = null;
  }
}
