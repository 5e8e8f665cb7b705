/*
 * Connects an AssetManageViewHolder's six view fields to views under a given root by id and later
 * clears them. The constructor looks up each id under source and assigns the cast view. Utils
 * fails the lookup if a view is absent or of the wrong type. unbind nulls the fields and may run
 * only once.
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

public class AssetManageViewHolder_ViewBinding implements Unbinder {
    private AssetManageViewHolder target;

    @UiThread
    public AssetManageViewHolder_ViewBinding(AssetManageViewHolder target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the id is missing or the
        // view is not a CImageView.
        target.iv = Utils.findRequiredViewAsType(source, R.id.item_asset_manage_iv, "field 'iv'", CImageView.class);
        target.viewBg = Utils.findRequiredViewAsType(source, R.id.item_asset_manage_view_bg, "field 'viewBg'", CView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_asset_manage_tv_date, "field 'tvDate'", CTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_asset_manage_tv_name, "field 'tvName'", CTextView.class);
        target.tvOption = Utils.findRequiredViewAsType(source, R.id.item_asset_manage_tv_option, "field 'tvOption'", CTextView.class);
        target.viewTvBg = Utils.findRequiredViewAsType(source, R.id.item_asset_manage_view_tv_bg, "field 'viewTvBg'", CView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AssetManageViewHolder target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any repeated call hits the check above.
        this.target = null;

        target.iv = null;
        target.viewBg = null;
        target.tvDate = null;
        target.tvName = null;
        target.tvOption = null;
        target.viewTvBg = null;
    }
}
