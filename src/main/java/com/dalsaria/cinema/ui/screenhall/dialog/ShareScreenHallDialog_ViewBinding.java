/*
 * Looks up the QR image, scan line image and both button fields of ShareScreenHallDialog by view
 * id and sets them, then sets them back to null on unbind.
 */
package com.dalsaria.cinema.ui.screenhall.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.DefaultButtonView;
import com.dalsaria.cinema.ui.base.view.CImageView;

public class ShareScreenHallDialog_ViewBinding implements Unbinder {

    private ShareScreenHallDialog target;

    @UiThread
    public ShareScreenHallDialog_ViewBinding(ShareScreenHallDialog target) {
        // Searches the dialog window's decor view, so the layout must already be set with
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareScreenHallDialog_ViewBinding(ShareScreenHallDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type; the field name
        // in the string appears in that error.
        target.qrIv = Utils.findRequiredViewAsType(source, R.id.dialog_share_screen_hall_qr_iv, "field 'qrIv'", CImageView.class);
        target.ivScaner = Utils.findRequiredViewAsType(source, R.id.dialog_share_screen_hall_iv_scan, "field 'ivScaner'", CImageView.class);
        target.checkButton = Utils.findRequiredViewAsType(source, R.id.dialog_share_screen_hall_check_btn_view, "field 'checkButton'", DefaultButtonView.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.dialog_share_screen_hall_next_btn_view, "field 'nextButton'", DefaultButtonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareScreenHallDialog target = this.target;
        // Bindings can be cleared only once, and a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so the null check above catches any later unbind.
        this.target = null;

        target.qrIv = null;
        target.ivScaner = null;
        target.checkButton = null;
        target.nextButton = null;
    }
}
