/*
 * Fills WatchTogetherNavViewHolder's title, focus background and indicator fields by view ID from
 * the inflated row, and clears all three on unbind.
 */
package com.dalsaria.cinema.ui.watchtogether.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class WatchTogetherNavViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; once it is nulled, another unbind throws IllegalStateException.
   */
  private WatchTogetherNavViewHolder target;

  @UiThread
  public WatchTogetherNavViewHolder_ViewBinding(WatchTogetherNavViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type, naming the field in
    // the error.
    target.tabName = Utils.findRequiredViewAsType(source, R.id.watch_together_bottom_nav_item_name, "field 'tabName'", DBTextView.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.watch_together_bottom_nav_item_bg, "field 'focus'", DBView.class);
    target.indicatior = Utils.findRequiredViewAsType(source, R.id.watch_together_bottom_nav_item_indicator, "field 'indicatior'", DBView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchTogetherNavViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabName = null;
    target.focus = null;
    target.indicatior = null;
  }
}
