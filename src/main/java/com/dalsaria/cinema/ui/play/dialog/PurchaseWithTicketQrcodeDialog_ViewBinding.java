/*
 * Connects PurchaseWithTicketQrcodeDialog's @BindView fields to the views of its layout. The
 * constructor looks up each view by id under a source view and writes it into the dialog's
 * package-visible fields. unbind sets them back to null and works only once.
 */
package com.dalsaria.cinema.ui.play.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class PurchaseWithTicketQrcodeDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
     */
    private PurchaseWithTicketQrcodeDialog target;

    @UiThread
    public PurchaseWithTicketQrcodeDialog_ViewBinding(PurchaseWithTicketQrcodeDialog target) {
        // Uses the window's decor view as the root, which requires the content view to be set
        // first, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseWithTicketQrcodeDialog_ViewBinding(PurchaseWithTicketQrcodeDialog target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has the wrong type.
        target.poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'poster'", DBImageView.class);
        target.movieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'movieName'", DBTextView.class);
        target.ticketHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'ticketHint'", DBTextView.class);
        // Found without a type check, because the field is declared as a plain View.
        target.maskView = Utils.findRequiredView(source, R.id.maskView, "field 'maskView'");
        target.bgIv = Utils.findRequiredViewAsType(source, R.id.dialog_buy_with_ticket_bg_iv, "field 'bgIv'", CImageView.class);
        target.qrcodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_title, "field 'qrcodeTitle'", DBTextView.class);
        target.qrcodeHint = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_hint, "field 'qrcodeHint'", DBTextView.class);
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'qrCode'", DBImageView.class);
        target.tv_instructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tv_instructions'", DBTextView.class);
        target.tv_instructions2 = Utils.findRequiredViewAsType(source, R.id.tv_instructions2, "field 'tv_instructions2'", DBTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchaseWithTicketQrcodeDialog target = this.target;
        // A repeated unbind throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are cleared, the dialog's onAutoPlayChanged returns early because
        // bgIv is null.
        target.poster = null;
        target.movieName = null;
        target.ticketHint = null;
        target.maskView = null;
        target.bgIv = null;
        target.qrcodeTitle = null;
        target.qrcodeHint = null;
        target.qrCode = null;
        target.tv_instructions = null;
        target.tv_instructions2 = null;
    }
}
