/*
 * Looks up ExitVipDialog's background image, two label texts and two clickable views under a root
 * view, assigns them to the dialog's fields, and nulls them all in unbind.
 */
package com.dalsaria.cinema.ui.vippurchase.v2.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CView;

public class ExitVipDialog_ViewBinding implements Unbinder {
	private ExitVipDialog target;
	@UiThread
	public ExitVipDialog_ViewBinding(ExitVipDialog target) {
		// Defaults the root to the window's decor view, which needs the content view already set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ExitVipDialog_ViewBinding(ExitVipDialog target, View source) {
		this.target = target;
		// Each lookup throws if the id is missing or the view is not the expected class, naming
		// the field.
		target.ivBg =
				Utils.findRequiredViewAsType(source, R.id.dialog_exit_vip_iv_bg, "field 'ivBg'", CImageView.class);
		target.tvBack =
				Utils.findRequiredViewAsType(source, R.id.dialog_exit_vip_tv_back, "field 'tvBack'", CTextView.class);
		target.tvEnjoy =
				Utils.findRequiredViewAsType(source, R.id.dialog_exit_vip_tv_enjoy, "field 'tvEnjoy'", CTextView.class);
		target.viewBack =
				Utils.findRequiredViewAsType(source, R.id.dialog_exit_vip_view_back, "field 'viewBack'", CView.class);
		target.viewEnjoy =
				Utils.findRequiredViewAsType(source, R.id.dialog_exit_vip_view_enjoy, "field 'viewEnjoy'", CView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ExitVipDialog target = this.target;
		// Binding is single-use: a second unbind throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivBg = null;
		target.tvBack = null;
		target.tvEnjoy = null;
		target.viewBack = null;
		target.viewEnjoy = null;
	}
}
