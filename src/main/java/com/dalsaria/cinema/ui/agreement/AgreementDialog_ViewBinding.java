/*
 * Connects AgreementDialog's ten view fields to views in its layout and clears them again. The
 * one-argument constructor searches the dialog window's decor view, so setContentView must already
 * have run; the two-argument form takes any root view. Every lookup is required, so the layout
 * must contain each id. unbind nulls the same ten fields and may run only once.
 */
package com.dalsaria.cinema.ui.agreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.palaemon.view.DBTextView;

public class AgreementDialog_ViewBinding implements Unbinder {
    private AgreementDialog target;

    @UiThread
    public AgreementDialog_ViewBinding(AgreementDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementDialog_ViewBinding(AgreementDialog target, View source) {
        this.target = target;

        target.exitApp = Utils.findRequiredViewAsType(source, R.id.exit_app, "field 'exitApp'", ShadowLayout.class);
        target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", ShadowLayout.class);
        target.protocol_tv_sl = Utils.findRequiredViewAsType(source, R.id.protocol_tv_sl, "field 'protocol_tv_sl'", ShadowLayout.class);
        // privacy_tv_sl is bound to the agree_privacy_tv_sl id, which is the id that
        // AgreementDialog's click and focus handlers test.
        target.privacy_tv_sl = Utils.findRequiredViewAsType(source, R.id.agree_privacy_tv_sl, "field 'privacy_tv_sl'", ShadowLayout.class);
        target.privacy_tv = Utils.findRequiredViewAsType(source, R.id.privacy_tv, "field 'privacy_tv'", CTextView.class);
        target.protocol_tv = Utils.findRequiredViewAsType(source, R.id.protocol_tv, "field 'protocol_tv'", CTextView.class);
        // The two background views are looked up as plain View, with no class check, to match
        // their field type.
        target.dialog_exit_bg = Utils.findRequiredView(source, R.id.dialog_exit_bg, "field 'dialog_exit_bg'");
        target.dialog_agree_bg = Utils.findRequiredView(source, R.id.dialog_agree_bg, "field 'dialog_agree_bg'");
        // cancel_tv and ok_tv are required lookups as well, so the layout must contain both ids.
        target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", DBTextView.class);
        target.ok_tv = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'ok_tv'", DBTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementDialog target = this.target;
        // Calling unbind twice throws; the target reference is cleared before the fields, so this
        // binding holds no dialog afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exitApp = null;
        target.agree = null;
        target.protocol_tv_sl = null;
        target.privacy_tv_sl = null;
        target.privacy_tv = null;
        target.protocol_tv = null;
        target.dialog_exit_bg = null;
        target.dialog_agree_bg = null;
        target.cancel_tv = null;
        target.ok_tv = null;
    }
}
