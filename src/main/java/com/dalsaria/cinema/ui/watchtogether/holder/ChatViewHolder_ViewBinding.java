/*
 * Fills ChatViewHolder's avatar and text fields by view ID from the inflated row, and clears them
 * again on unbind.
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

public class ChatViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ChatViewHolder target;

  @UiThread
  public ChatViewHolder_ViewBinding(ChatViewHolder target, View source) {
    this.target = target;

    // Throws if the ID is missing or the view has another type; the quoted field name goes into
    // the error message.
    target.head = Utils.findRequiredViewAsType(source, R.id.chat_user_head_iv, "field 'head'", DBImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.chat_content, "field 'message'", DBTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.message = null;
  }
}
