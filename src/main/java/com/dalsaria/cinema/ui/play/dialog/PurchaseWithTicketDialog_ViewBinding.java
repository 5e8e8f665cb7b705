/*
 * Connects PurchaseWithTicketDialog's @BindView fields to the views of its layout. The constructor
 * finds each view by id under a source view and assigns it straight into the dialog's
 * package-visible fields. unbind clears the same fields and may run only once.
 */
package com.dalsaria.cinema.ui.play.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class PurchaseWithTicketDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; set to null by unbind to mark the bindings as cleared.
     */
    private PurchaseWithTicketDialog target;

    @UiThread
    public PurchaseWithTicketDialog_ViewBinding(PurchaseWithTicketDialog target) {
        // Uses the window's decor view as the root, so the dialog's content view must already be
        // set, as onCreate does before bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseWithTicketDialog_ViewBinding(PurchaseWithTicketDialog target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has a different type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", DBTextView.class);
        target.buyWithTicket = Utils.findRequiredViewAsType(source, R.id.sl_buy_with_ticket, "field 'buyWithTicket'", ShadowLayout.class);
        target.openVip = Utils.findRequiredViewAsType(source, R.id.sl_buy_vip, "field 'openVip'", ShadowLayout.class);
        target.poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'poster'", DBImageView.class);
        target.movieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'movieName'", DBTextView.class);
        target.ticketHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'ticketHint'", DBTextView.class);
        // Looked up without a type check, because the field is a plain View.
        target.maskView = Utils.findRequiredView(source, R.id.maskView, "field 'maskView'");
        target.bgIv = Utils.findRequiredViewAsType(source, R.id.dialog_buy_with_ticket_bg_iv, "field 'bgIv'", CImageView.class);
        target.ok_tv = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'ok_tv'", DBTextView.class);
        target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", DBTextView.class);
        target.tv_instructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tv_instructions'", DBTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchaseWithTicketDialog target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these nulled, the dialog's onAutoPlayChanged returns early and hideOpenVip does
        // nothing.
        target.titleTv = null;
        target.buyWithTicket = null;
        target.openVip = null;
        target.poster = null;
        target.movieName = null;
        target.ticketHint = null;
        target.maskView = null;
        target.bgIv = null;
        target.ok_tv = null;
        target.cancel_tv = null;
        target.tv_instructions = null;
    }
}
