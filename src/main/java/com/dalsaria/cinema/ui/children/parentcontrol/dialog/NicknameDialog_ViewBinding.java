/*
 * Assigns NicknameDialog's two groups, two focus frames and edit text from views found by id, and
 * sets them to null on unbind, in the shape of ButterKnife's generated bindings. ButterKnife.bind
 * in the dialog's onCreate creates it.
 */
package com.dalsaria.cinema.ui.children.parentcontrol.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBEditText;
import com.dalsaria.palaemon.view.DBView;

public class NicknameDialog_ViewBinding implements Unbinder {
  private NicknameDialog target;

  @UiThread
  public NicknameDialog_ViewBinding(NicknameDialog target) {
    // Searches the window's decor view, which holds views only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NicknameDialog_ViewBinding(NicknameDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another type, so the layout must contain all
    // five.
    target.nicknameGp = Utils.findRequiredViewAsType(source, R.id.nickname_gp, "field 'nicknameGp'", DBRelativeLayout.class);
    target.submitGp = Utils.findRequiredViewAsType(source, R.id.submit_gp, "field 'submitGp'", DBRelativeLayout.class);
    target.nicknameFoc = Utils.findRequiredViewAsType(source, R.id.nickname_foc, "field 'nicknameFoc'", DBView.class);
    target.submitFoc = Utils.findRequiredViewAsType(source, R.id.submit_foc, "field 'submitFoc'", DBView.class);
    target.nicknameEt = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameEt'", DBEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NicknameDialog target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references held by the dialog.
    target.nicknameGp = null;
    target.submitGp = null;
    target.nicknameFoc = null;
    target.submitFoc = null;
    target.nicknameEt = null;
  }
}
