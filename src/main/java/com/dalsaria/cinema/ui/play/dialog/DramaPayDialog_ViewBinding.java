/*
 * Binds each view field of DramaPayDialog to its view by id and clears those fields again on
 * unbind. The one-argument constructor uses the dialog window's decor view as the lookup root.
 * Every lookup is required, so a missing id or a wrong view type throws while binding instead of
 * leaving a null field.
 */
package com.dalsaria.cinema.ui.play.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class DramaPayDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog being bound; it is set to null on unbind so that a second unbind can be
   * detected.
   */
  private DramaPayDialog target;

  @UiThread
  public DramaPayDialog_ViewBinding(DramaPayDialog target) {
    // The decor view contains the whole dialog layout, so binding must happen after
    // setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DramaPayDialog_ViewBinding(DramaPayDialog target, View source) {
    this.target = target;

    target.expireTv = Utils.findRequiredViewAsType(source, R.id.tv_expire_hint, "field 'expireTv'", DBTextView.class);
    target.choose1 = Utils.findRequiredViewAsType(source, R.id.choose1_rl, "field 'choose1'", DBRelativeLayout.class);
    target.choose2 = Utils.findRequiredViewAsType(source, R.id.choose2_rl, "field 'choose2'", DBRelativeLayout.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'poster'", DBImageView.class);
    target.movieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'movieName'", DBTextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'qrCode'", DBImageView.class);
    target.qrcodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_title, "field 'qrcodeTitle'", DBTextView.class);
    target.qrcodeHint = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_hint, "field 'qrcodeHint'", DBTextView.class);
    target.tvExperiencePrice1 = Utils.findRequiredViewAsType(source, R.id.choose1_price, "field 'tvExperiencePrice1'", DBTextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.choose2_price, "field 'tvOriginalPrice'", DBTextView.class);
    target.tvOriginalHint = Utils.findRequiredViewAsType(source, R.id.original_purchase_hint, "field 'tvOriginalHint'", DBTextView.class);
    target.ivIndicator1 = Utils.findRequiredViewAsType(source, R.id.iv_indicator1, "field 'ivIndicator1'", DBImageView.class);
    target.ivIndicator2 = Utils.findRequiredViewAsType(source, R.id.iv_indicator2, "field 'ivIndicator2'", DBImageView.class);
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.dialog_single_buy_bg_iv, "field 'bgIv'", CImageView.class);
    // maskView is declared as a plain View, so it is looked up without a type cast.
    target.maskView = Utils.findRequiredView(source, R.id.maskView, "field 'maskView'");
    target.tvBuyEpisodeView = Utils.findRequiredViewAsType(source, R.id.tv_bug_episode1, "field 'tvBuyEpisodeView'", DBTextView.class);
    target.episodeHintView = Utils.findRequiredViewAsType(source, R.id.episode_purchase_hint, "field 'episodeHintView'", DBTextView.class);
    target.tvOriginalPriceBuy = Utils.findRequiredViewAsType(source, R.id.tv_bug_movie1, "field 'tvOriginalPriceBuy'", DBTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DramaPayDialog target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the dialog's references to its views; after this, code such
    // as onAutoPlayChanged sees null views.
    target.expireTv = null;
    target.choose1 = null;
    target.choose2 = null;
    target.poster = null;
    target.movieName = null;
    target.qrCode = null;
    target.qrcodeTitle = null;
    target.qrcodeHint = null;
    target.tvExperiencePrice1 = null;
    target.tvOriginalPrice = null;
    target.tvOriginalHint = null;
    target.ivIndicator1 = null;
    target.ivIndicator2 = null;
    target.bgIv = null;
    target.maskView = null;
    target.tvBuyEpisodeView = null;
    target.episodeHintView = null;
    target.tvOriginalPriceBuy = null;
  }
}
