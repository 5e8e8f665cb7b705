/*
 * Connects BindQrcodeDialog's three view fields to views in its layout and clears them again. The
 * one-argument constructor looks them up under the dialog window's decor view, while the
 * two-argument form takes any root view. unbind nulls the fields and may run only once.
 */
package com.dalsaria.cinema.ui.accountmanage.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class BindQrcodeDialog_ViewBinding implements Unbinder {
    private BindQrcodeDialog target;

    @UiThread
    public BindQrcodeDialog_ViewBinding(BindQrcodeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindQrcodeDialog_ViewBinding(BindQrcodeDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class, so a layout change shows up here.
        target.iv = Utils.findRequiredViewAsType(source, R.id.dialog_bind_qrcode_iv, "field 'iv'", CImageView.class);
        target.ivScaner = Utils.findRequiredViewAsType(source, R.id.dialog_bind_qrcode_iv_scaner, "field 'ivScaner'", CImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.dialog_bind_qrcode_tv_phone, "field 'tvPhone'", DBTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindQrcodeDialog target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.ivScaner = null;
        target.tvPhone = null;
    }
}
