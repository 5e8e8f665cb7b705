/*
 * Connects the child views of a TogetherUpItemView layout to the target's fields, then later
 * clears them. The constructor looks up five required children by id inside source and casts each
 * to the type of its field. unbind nulls the same five fields and the stored target. Calling it a
 * second time throws instead of doing nothing.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class TogetherUpItemView_ViewBinding implements Unbinder {
  private TogetherUpItemView target;

  @UiThread
  public TogetherUpItemView_ViewBinding(TogetherUpItemView target) {
    // Passing target as source makes every lookup search the item view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public TogetherUpItemView_ViewBinding(TogetherUpItemView target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, this call throws, and the quoted field
    // name is put in that error message.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.view_together_up_item_user_icon_iv, "field 'ivUserIcon'", DBImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.view_together_up_item_user_name_tv, "field 'tvUserName'", DBTextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.view_together_up_item_number_tv, "field 'tvNumber'", DBTextView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.view_together_up_item_root_fl, "field 'flRoot'", DBFrameLayout.class);
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.view_together_up_item_bg_view, "field 'viewBg'", DBView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TogetherUpItemView target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means any later unbind call reaches the exception above.
    this.target = null;

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvNumber = null;
    target.flRoot = null;
    target.viewBg = null;
  }
}
