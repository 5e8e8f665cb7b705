/*
 * Connects the TogethetFooterView fields flAll, viewBg and tvAll to views found by id in a source
 * view, and clears them again on unbind. The single-argument constructor searches the footer
 * itself. A second unbind throws.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class TogethetFooterView_ViewBinding implements Unbinder {
  private TogethetFooterView target;

  @UiThread
  public TogethetFooterView_ViewBinding(TogethetFooterView target) {
    // With target used as source, the ids are looked up among the children the footer inflated
    // into itself.
    this(target, target);
  }

  @UiThread
  public TogethetFooterView_ViewBinding(TogethetFooterView target, View source) {
    this.target = target;

    // This throws if the id is absent or of another type, and the quoted name identifies the field
    // in that message.
    target.flAll = Utils.findRequiredViewAsType(source, R.id.fragment_together_look_all_fl, "field 'flAll'", DBFrameLayout.class);
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.fragment_together_look_all_bg, "field 'viewBg'", DBView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.fragment_together_look_all_tv, "field 'tvAll'", DBTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TogethetFooterView target = this.target;
    // After a first unbind the stored target is null, so repeated calls stop here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAll = null;
    target.viewBg = null;
    target.tvAll = null;
  }
}
