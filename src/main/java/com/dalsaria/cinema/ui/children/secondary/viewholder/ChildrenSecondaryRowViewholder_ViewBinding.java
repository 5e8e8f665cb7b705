/*
 * Sets the rowRv field of a ChildrenSecondaryRowViewholder to the view with id row_rv, failing if
 * that view is missing or of another type. unbind clears the field again.
 */
package com.dalsaria.cinema.ui.children.secondary.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;

public class ChildrenSecondaryRowViewholder_ViewBinding implements Unbinder {
  private ChildrenSecondaryRowViewholder target;

  @UiThread
  public ChildrenSecondaryRowViewholder_ViewBinding(ChildrenSecondaryRowViewholder target,
      View source) {
    this.target = target;

    target.rowRv = Utils.findRequiredViewAsType(source, R.id.row_rv, "field 'rowRv'", DBHorizontalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildrenSecondaryRowViewholder target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowRv = null;
  }
}
