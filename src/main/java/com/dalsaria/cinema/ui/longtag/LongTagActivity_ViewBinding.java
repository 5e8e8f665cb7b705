/*
 * Binds LongTagActivity's title, list and shadow fields to views in its layout for ButterKnife,
 * and clears them again on unbind.
 */
package com.dalsaria.cinema.ui.longtag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CVerticalRecyclerView;
import com.dalsaria.cinema.ui.base.view.CView;
import com.dalsaria.palaemon.view.DBTextView;

public class LongTagActivity_ViewBinding implements Unbinder {
  private LongTagActivity target;

  @UiThread
  public LongTagActivity_ViewBinding(LongTagActivity target) {
    // With only the activity given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongTagActivity_ViewBinding(LongTagActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in the quoted text, when the id is missing
    // or the view has another type.
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.long_tag_tv_title, "field 'tvTitle'", DBTextView.class);
    target.rv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.long_tag_rv, "field 'rv'", CVerticalRecyclerView.class);
    target.viewShadow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.long_tag_view_shadow, "field 'viewShadow'", CView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongTagActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv = null;
    target.viewShadow = null;
  }
}
