/*
 * Binds the view fields of an AssetTicketViewHolder to child views of a root view, found by
 * resource id, and clears them again. The constructor fills all six fields at once. unbind nulls
 * the stored holder before the fields, so it works a single time and any second call throws.
 */
package com.dalsaria.cinema.ui.assetmanage.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CView;

public class AssetTicketViewHolder_ViewBinding implements Unbinder {
    private AssetTicketViewHolder target;

    @UiThread
    public AssetTicketViewHolder_ViewBinding(AssetTicketViewHolder target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails when the id is absent from source, so each
        // of these ids must exist in the item layout.
        target.iv = Utils.findRequiredViewAsType(source, R.id.item_asset_manage_iv, "field 'iv'", CImageView.class);
        target.viewBg = Utils.findRequiredViewAsType(source, R.id.item_asset_manage_view_bg, "field 'viewBg'", CView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_asset_manage_tv_date, "field 'tvDate'", CTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_asset_manage_tv_name, "field 'tvName'", CTextView.class);
        // Ids here do not pair with field names: tvOption takes item_ticket_tv_zz, while
        // tvOptionUser takes item_asset_manage_tv_option.
        target.tvOption = Utils.findRequiredViewAsType(source, R.id.item_ticket_tv_zz, "field 'tvOption'", CTextView.class);
        target.tvOptionUser = Utils.findRequiredViewAsType(source, R.id.item_asset_manage_tv_option, "field 'tvOptionUser'", CTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssetTicketViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.viewBg = null;
        target.tvDate = null;
        target.tvName = null;
        target.tvOption = null;
        target.tvOptionUser = null;
    }
}
