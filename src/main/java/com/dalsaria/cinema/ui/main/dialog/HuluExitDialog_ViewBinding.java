/*
 * Binds HuluExitDialog's @BindView fields to views from its layout and clears them again. The
 * one-argument constructor looks the views up in the dialog window's decor view. Each lookup is
 * required, so a missing id or wrong view type fails at bind time instead of leaving a null field.
 * unbind nulls every field and can run only once per binding.
 */
package com.dalsaria.cinema.ui.main.dialog;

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
     * Null after unbind, which is how a second call is detected.
     */
    private HuluExitDialog target;

    @UiThread
    public HuluExitDialog_ViewBinding(HuluExitDialog target) {
        // The decor view is the root that holds the content set by setContentView.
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
        target.contentView =Utils.findRequiredViewAsType(source, R.id.dialog_main_exit_content_view, "field 'contentView'", ViewGroup.class);
        target.bgIv =Utils.findRequiredViewAsType(source, R.id.dialog_main_exit_bg_iv, "field 'bgIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HuluExitDialog target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is cleared so the dialog no longer references its views.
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
