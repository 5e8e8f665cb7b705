/*
 * Assigns the dialog's five SelectScrollView fields from views found by id and sets them back to
 * null on unbind, in the shape of ButterKnife's generated bindings. ButterKnife.bind in the
 * dialog's onCreate locates this class by name and builds it with the dialog as target.
 */
package com.dalsaria.cinema.ui.children.parentcontrol.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.screenhall.view.SelectScrollView;

public class FrobiddenWatchingSettingDialog_ViewBinding implements Unbinder {
  private FrobiddenWatchingSettingDialog target;

  @UiThread
  public FrobiddenWatchingSettingDialog_ViewBinding(FrobiddenWatchingSettingDialog target) {
    // Searches from the window's decor view, so it must run after setContentView, or the ids
    // cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrobiddenWatchingSettingDialog_ViewBinding(FrobiddenWatchingSettingDialog target,
                                                    View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used only in that error message.
    target.selectScrollView1 = Utils.findRequiredViewAsType(source, R.id.dialog_select_date_view1, "field 'selectScrollView1'", SelectScrollView.class);
    target.selectScrollView2 = Utils.findRequiredViewAsType(source, R.id.dialog_select_date_view2, "field 'selectScrollView2'", SelectScrollView.class);
    target.selectScrollView3 = Utils.findRequiredViewAsType(source, R.id.dialog_select_date_view3, "field 'selectScrollView3'", SelectScrollView.class);
    target.selectScrollView4 = Utils.findRequiredViewAsType(source, R.id.dialog_select_date_view4, "field 'selectScrollView4'", SelectScrollView.class);
    target.selectScrollView5 = Utils.findRequiredViewAsType(source, R.id.dialog_select_date_view5, "field 'selectScrollView5'", SelectScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrobiddenWatchingSettingDialog target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's references to the views so they are not held after unbinding.
    target.selectScrollView1 = null;
    target.selectScrollView2 = null;
    target.selectScrollView3 = null;
    target.selectScrollView4 = null;
    target.selectScrollView5 = null;
  }
}
