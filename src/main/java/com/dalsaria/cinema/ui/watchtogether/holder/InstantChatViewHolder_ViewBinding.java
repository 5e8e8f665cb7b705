/*
 * Fills InstantChatViewHolder's avatar, arrow and message fields by view ID from the inflated row,
 * and clears all three on unbind.
 */
package com.dalsaria.cinema.ui.watchtogether.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class InstantChatViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, so a repeated unbind throws.
   */
  private InstantChatViewHolder target;

  @UiThread
  public InstantChatViewHolder_ViewBinding(InstantChatViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing from the row or names a view of another type,
    // quoting the field in the message.
    target.header = Utils.findRequiredViewAsType(source, R.id.watch_together_user_icon, "field 'header'", DBImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.chat_arrow, "field 'arrow'", DBView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.watch_together_chat_content, "field 'mTextView'", DBTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstantChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.arrow = null;
    target.mTextView = null;
  }
}
