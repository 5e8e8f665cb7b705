/*
 * Fills the nine view fields of a WatchListViewHolder from an inflated item view and clears them
 * again. The constructor finds each id in the source view and casts it to the field's type. Per
 * ButterKnife, the lookup throws if a view is missing or of another type. unbind can succeed only
 * once: it checks the target, clears the reference and then nulls every field, so a later call
 * throws IllegalStateException.
 */
package com.dalsaria.cinema.ui.upownerdetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CLinearLayout;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CView;
import com.dalsaria.palaemon.view.DBTextView;

public class WatchListViewHolder_ViewBinding implements Unbinder {
    /**
     * The reference is non-null from construction until unbind, and it is the only state that
     * tells a first unbind from a repeated one.
     */
    private WatchListViewHolder target;

    @UiThread
    public WatchListViewHolder_ViewBinding(WatchListViewHolder target, View source) {
        this.target = target;
        // The binding order follows the holder's field order; each description string only appears
        // in the error raised when a lookup fails.
        target.iv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_up_detail_iv, "field 'iv'", CImageView.class);
        target.ivPlayer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_up_detail_iv_eye, "field 'ivPlayer'", CImageView.class);
        target.ivShadow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_up_detail_iv_shadow, "field 'ivShadow'", CImageView.class);
        target.viewBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_up_detail_view_bg, "field 'viewBg'", CView.class);
        target.viewTvBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_up_detail_view_tv_bg, "field 'viewTvBg'", CView.class);
        target.tvPlayCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_up_detail_tv_play_count, "field 'tvPlayCount'", DBTextView.class);
        target.tvListName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_up_detail_tv_list_name, "field 'tvListName'", DBTextView.class);
        target.llCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_up_detail_ll_count, "field 'llCount'", CLinearLayout.class);
        // The container bound last is the view the holder attaches its focus and click listeners
        // to, so it must exist in the layout.
        target.rlContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_up_detail_rl_container, "field 'rlContainer'", CRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchListViewHolder target = this.target;
        // A repeated unbind fails instead of silently clearing fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is cleared before the fields, so even an interrupted unbind
            // cannot be run a second time.
            this.target = null;
            target.iv = null;
            target.ivPlayer = null;
            target.ivShadow = null;
            target.viewBg = null;
            target.viewTvBg = null;
            target.tvPlayCount = null;
            target.tvListName = null;
            target.llCount = null;
            target.rlContainer = null;
        }
    }
}
