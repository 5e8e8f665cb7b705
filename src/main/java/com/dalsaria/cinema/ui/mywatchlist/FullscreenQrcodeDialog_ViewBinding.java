/*
 * ButterKnife binder for FullscreenQrcodeDialog. It looks up the QR image view and the hint view,
 * stores them in the dialog's fields, and unbind clears them again.
 */
package com.dalsaria.cinema.ui.mywatchlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CTextView;

public class FullscreenQrcodeDialog_ViewBinding implements Unbinder {
  private FullscreenQrcodeDialog target;

  @UiThread
  public FullscreenQrcodeDialog_ViewBinding(FullscreenQrcodeDialog target) {
    // A dialog has no root view of its own, so its window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullscreenQrcodeDialog_ViewBinding(FullscreenQrcodeDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or has another type,
    // instead of leaving the field null.
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrcodeIv'", CImageView.class);
    target.qrcodeHintTv = Utils.findRequiredViewAsType(source, R.id.qrcode_hint, "field 'qrcodeHintTv'", CTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenQrcodeDialog target = this.target;
    // unbind can run only once. A second call throws, because the target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcodeIv = null;
    target.qrcodeHintTv = null;
  }
}
