/*
 * Connects seven view fields of AssetTicketFragment to views under a source root, and later clears
 * them. The constructor looks up each id with Butter Knife's findRequiredViewAsType, which also
 * checks the view's class. unbind sets the fields to null so the fragment no longer holds the
 * views, and it can succeed only once per binding.
 */
package com.dalsaria.cinema.ui.assetmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.CButton;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CLinearLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CVerticalRecyclerView;

public class AssetTicketFragment_ViewBinding implements Unbinder {
    private AssetTicketFragment target;

    @UiThread
    public AssetTicketFragment_ViewBinding(AssetTicketFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.module_asset_manage_rv, "field 'rv'", CVerticalRecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.module_asset_manage_ll_empty, "field 'llEmpty'", CLinearLayout.class);
        target.avEmpty = Utils.findRequiredViewAsType(source, R.id.module_asset_manage_av, "field 'avEmpty'", GonLottieAnimationView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.module_asset_manage_tv_empty, "field 'tvEmpty'", CTextView.class);
        target.module_ticket_open_vip = Utils.findRequiredViewAsType(source,R.id.module_ticket_open_vip,"field 'module_ticket_open_vip'", CButton.class);
        target.rightTicket = Utils.findRequiredViewAsType(source,R.id.rightTicket,"field 'rightTicket'",CTextView.class);
        target.ticket_title_ad = Utils.findRequiredViewAsType(source,R.id.ticket_title_ad,"field 'ticket_title_ad'",CImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssetTicketFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call fail the check above with
        // IllegalStateException.
        this.target = null;

        target.rv = null;
        target.llEmpty = null;
        target.avEmpty = null;
        target.tvEmpty = null;
        target.module_ticket_open_vip = null;
        target.rightTicket = null;
        target.ticket_title_ad = null;
    }
}
