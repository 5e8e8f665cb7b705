/*
 * Looks up the activity's three bound views by id and assigns them to its fields, throwing if any
 * view is missing or has the wrong type. unbind clears the fields and the stored activity, so a
 * second call fails.
 */
package com.dalsaria.cinema.ui.container;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CLinearLayout;
import com.dalsaria.cinema.ui.base.view.CVerticalRecyclerView;

public class DivideContainerActivity_ViewBinding implements Unbinder {
  private DivideContainerActivity activity;

  @UiThread
  public DivideContainerActivity_ViewBinding(DivideContainerActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DivideContainerActivity_ViewBinding(DivideContainerActivity activity, View source) {
    this.activity = activity;

    activity.rv = Utils.findRequiredViewAsType(source, R.id.module_divide_container_rv, "field 'rv'", CVerticalRecyclerView.class);
    activity.llRoot = Utils.findRequiredViewAsType(source, R.id.activity_divide_container_root_ll, "field 'llRoot'", CLinearLayout.class);
    activity.left_menu = Utils.findRequiredViewAsType(source, R.id.left_menu, "field 'left_menu'", CLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DivideContainerActivity target = this.activity;
    // The activity reference is cleared after the first unbind, which is what makes a repeated
    // call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.rv = null;
    target.llRoot = null;
    target.left_menu = null;
  }
}
