/*
 * Binds the views of a SinglePayDialog layout to the dialog's fields and later clears them. The
 * constructor looks up each view by id under a root view, which is the dialog window's decor view
 * by default, and casts it to the field's type. unbind nulls every bound field and the stored
 * target, and it works only once per binding. Each field is set in the constructor and cleared in
 * unbind.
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

public class SinglePayDialog_ViewBinding implements Unbinder {
	private SinglePayDialog target;

	@UiThread
	public SinglePayDialog_ViewBinding(SinglePayDialog target) {
		// Uses the window's decor view as the root, so the dialog's content must already be set
		// for the lookups below to find their ids.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SinglePayDialog_ViewBinding(SinglePayDialog target, View source) {
		this.target = target;

		// Butter Knife throws when an id is missing or the view has the wrong type; the quoted
		// text names the field in that error.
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
		target.tvExperienceHint = Utils.findRequiredViewAsType(source, R.id.experience_hint, "field 'tvExperienceHint'", DBTextView.class);
		target.vipPriceTag = Utils.findRequiredViewAsType(source, R.id.vipPriceTag, "field 'vipPriceTag'", DBTextView.class);
		target.vipProductName = Utils.findRequiredViewAsType(source, R.id.tv_vip_experiance, "field 'vipProductName'", DBTextView.class);
		target.tvOriginalHint = Utils.findRequiredViewAsType(source, R.id.original_purchase_hint, "field 'tvOriginalHint'", DBTextView.class);
		target.ivIndicator1 = Utils.findRequiredViewAsType(source, R.id.iv_indicator1, "field 'ivIndicator1'", DBImageView.class);
		target.ivIndicator2 = Utils.findRequiredViewAsType(source, R.id.iv_indicator2, "field 'ivIndicator2'", DBImageView.class);
		target.tvOriginalPriceBuy = Utils.findRequiredViewAsType(source, R.id.tv_bug_movie1, "field 'tvOriginalPriceBuy'", DBTextView.class);
		target.tvExperienceMemberHint = Utils.findRequiredViewAsType(source, R.id.experience_member_hint, "field 'tvExperienceMemberHint'", DBTextView.class);
		target.bgIv = Utils.findRequiredViewAsType(source, R.id.dialog_single_buy_bg_iv, "field 'bgIv'", CImageView.class);
		// maskView is bound as a plain View, so no cast is done.
		target.maskView = Utils.findRequiredView(source, R.id.maskView, "field 'maskView'");
	}

	@Override
	@CallSuper
	public void unbind() {
		SinglePayDialog target = this.target;
		// A second call to unbind ends here with an exception, because target was cleared by the
		// first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the dialog's references to the views once it is unbound.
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
		target.tvExperienceHint = null;
		target.vipPriceTag = null;
		target.vipProductName = null;
		target.tvOriginalHint = null;
		target.ivIndicator1 = null;
		target.ivIndicator2 = null;
		target.tvOriginalPriceBuy = null;
		target.tvExperienceMemberHint = null;
		target.bgIv = null;
		target.maskView = null;
	}
}
