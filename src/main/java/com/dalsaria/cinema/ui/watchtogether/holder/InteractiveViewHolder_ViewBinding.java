/*
 * Fills InteractiveViewHolder's image and focus-overlay fields by view ID from the inflated row,
 * and clears them on unbind.
 */
package com.dalsaria.cinema.ui.watchtogether.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBView;

public class InteractiveViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw IllegalStateException.
   */
  private InteractiveViewHolder target;

  @UiThread
  public InteractiveViewHolder_ViewBinding(InteractiveViewHolder target, View source) {
    this.target = target;

    // Throws if the ID is missing or the view is of another type; the quoted field name appears in
    // that error.
    target.view = Utils.findRequiredViewAsType(source, R.id.watch_together_interactive_img, "field 'view'", DBImageView.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.interactive_foc, "field 'focus'", DBView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.focus = null;
  }
}
