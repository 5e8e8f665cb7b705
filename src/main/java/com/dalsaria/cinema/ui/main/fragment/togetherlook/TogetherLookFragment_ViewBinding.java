/*
 * Binds rvRoot and flRoot of a TogetherLookFragment by id in the constructor, where
 * Utils.findRequiredViewAsType throws if a view is missing or of the wrong type. unbind clears
 * both fields.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class TogetherLookFragment_ViewBinding implements Unbinder {
  private TogetherLookFragment target;

  @UiThread
  public TogetherLookFragment_ViewBinding(TogetherLookFragment target, View source) {
    this.target = target;

    target.rvRoot = Utils.findRequiredViewAsType(source, R.id.fragment_together_look_root_rv, "field 'rvRoot'", DBVerticalRecyclerView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fragment_together_look_root_rl, "field 'flRoot'", DBFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TogetherLookFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoot = null;
    target.flRoot = null;
  }
}
