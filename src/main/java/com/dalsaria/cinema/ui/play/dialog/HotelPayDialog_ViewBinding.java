/*
 * Looks up each @BindView view of a HotelPayDialog by id and stores it in the matching dialog
 * field, then clears those fields on unbind. Each lookup goes through Utils.findRequired, which
 * throws when the id is absent from the layout and names the field in the message. The
 * one-argument constructor searches the dialog window's decor view, so the content view must
 * already be set. unbind works once; a second call throws IllegalStateException.
 */
package com.dalsaria.cinema.ui.play.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class HotelPayDialog_ViewBinding implements Unbinder {
  private HotelPayDialog target;

  @UiThread
  public HotelPayDialog_ViewBinding(HotelPayDialog target) {
    // The decor view holds the content from setContentView, so this must run after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelPayDialog_ViewBinding(HotelPayDialog target, View source) {
    this.target = target;

    // The AsType variant also casts to the given view class and fails if the layout's view has
    // another type.
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.dialog_single_buy_bg_iv, "field 'bgIv'", DBImageView.class);
    target.maskView = Utils.findRequiredView(source, R.id.maskView, "field 'maskView'");
    target.buyTitle = Utils.findRequiredViewAsType(source, R.id.buy_movie_title, "field 'buyTitle'", DBTextView.class);
    target.posterIv = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'posterIv'", DBImageView.class);
    target.movieNameTv = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'movieNameTv'", DBTextView.class);
    target.tvQrcodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_title, "field 'tvQrcodeTitle'", DBTextView.class);
    target.tvQrcodeHint = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_hint, "field 'tvQrcodeHint'", DBTextView.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'qrcodeIv'", DBImageView.class);
    target.chooseList = Utils.findRequiredViewAsType(source, R.id.choose_list, "field 'chooseList'", DBVerticalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelPayDialog target = this.target;
    // target is nulled before the fields are cleared, so a repeat unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgIv = null;
    target.maskView = null;
    target.buyTitle = null;
    target.posterIv = null;
    target.movieNameTv = null;
    target.tvQrcodeTitle = null;
    target.tvQrcodeHint = null;
    target.qrcodeIv = null;
    target.chooseList = null;
  }
}
