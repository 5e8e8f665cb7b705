/*
 * Binds HuluExitDialog's view fields by resource id and clears them again in unbind. The
 * one-argument constructor searches the dialog's decor view, so setContentView has to have run
 * first. Each lookup throws an exception naming its field when the view is missing or has the
 * wrong type.
 */
package com.dalsaria.cinema.ui.main.dialog.exit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;

public class HuluExitDialog_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the binding as already cleared.
     */
    private HuluExitDialog target;

    @UiThread
    public HuluExitDialog_ViewBinding(HuluExitDialog target) {
        // The decor view is the root of the window, so it contains the layout set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HuluExitDialog_ViewBinding(HuluExitDialog target, View source) {
        this.target = target;

        target.tvExit = Utils.findRequiredViewAsType(source, R.id.dialog_main_exit_tv_exit, "field 'tvExit'", TextView.class);
        target.shadowLayoutExit = Utils.findRequiredViewAsType(source, R.id.dialog_main_exit_button_exit_sl, "field 'shadowLayoutExit'", ShadowLayout.class);
        target.exitBg = Utils.findRequiredView(source, R.id.dialog_main_exit_tv_exit_bg, "field 'exitBg'");
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.dialog_main_exit_tv_cancel, "field 'tvCancel'", TextView.class);
        target.shadowLayoutCancel = Utils.findRequiredViewAsType(source, R.id.dialog_main_exit_button_cancel_sl, "field 'shadowLayoutCancel'", ShadowLayout.class);
        target.cancelBg = Utils.findRequiredView(source, R.id.dialog_main_exit_tv_cancel_bg, "field 'cancelBg'");
        target.contentView = Utils.findRequiredViewAsType(source, R.id.dialog_main_exit_content_view, "field 'contentView'", ViewGroup.class);
        target.bgIv = Utils.findRequiredViewAsType(source, R.id.dialog_main_exit_bg_iv, "field 'bgIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HuluExitDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the dialog no longer holds references to its views after
        // unbinding.
        target.tvExit = null;
        target.shadowLayoutExit = null;
        target.exitBg = null;
        target.tvCancel = null;
        target.shadowLayoutCancel = null;
        target.cancelBg = null;
        target.contentView = null;
        target.bgIv = null;
    }
}
