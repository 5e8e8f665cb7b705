/*
 * Fills DefinitionViewHolder's label and focus-overlay fields by view ID from the inflated row,
 * and clears them on unbind.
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

public class DefinitionViewHolder_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a second unbind finds it null and throws IllegalStateException.
   */
  private DefinitionViewHolder target;

  @UiThread
  public DefinitionViewHolder_ViewBinding(DefinitionViewHolder target, View source) {
    this.target = target;

    // Throws when the ID is absent or the view is not of the requested type.
    target.definition = Utils.findRequiredViewAsType(source, R.id.definition_tv, "field 'definition'", DBTextView.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.definition_foc, "field 'focus'", DBView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefinitionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.definition = null;
    target.focus = null;
  }
}
