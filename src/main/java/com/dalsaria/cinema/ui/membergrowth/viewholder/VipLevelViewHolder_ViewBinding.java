/*
 * Connects each view field of VipLevelViewHolder to its view in the item layout, and clears them
 * again on unbind. The constructor looks up every id in source and requires it to exist with the
 * stated type. unbind nulls the same fields, so the holder no longer refers to the views.
 */
package com.dalsaria.cinema.ui.membergrowth.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBProgressBar;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class VipLevelViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It is null after unbind, which marks the binding as cleared.
     */
    private VipLevelViewHolder target;

    @UiThread
    public VipLevelViewHolder_ViewBinding(VipLevelViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name is only used in that error message.
        target.parentRl = Utils.findRequiredViewAsType(source, R.id.member_growth_parent, "field 'parentRl'", DBRelativeLayout.class);
        target.curVipThreshold = Utils.findRequiredViewAsType(source, R.id.member_growth_cur_level_threshold, "field 'curVipThreshold'", DBTextView.class);
        target.loginSl = Utils.findRequiredViewAsType(source, R.id.member_growth_buy_vip_sl, "field 'loginSl'", ShadowLayout.class);
        target.loginText = Utils.findRequiredViewAsType(source, R.id.member_growth_buy_vip_tv, "field 'loginText'", DBTextView.class);
        target.loginBg = Utils.findRequiredViewAsType(source, R.id.member_growth_buy_vip_bg, "field 'loginBg'", DBView.class);
        target.bottomHints = Utils.findRequiredViewAsType(source, R.id.member_growth_bottom_hint, "field 'bottomHints'", DBTextView.class);
        target.curUserVipLevelRl = Utils.findRequiredViewAsType(source, R.id.member_growth_cur_user_vip_level_rl, "field 'curUserVipLevelRl'", DBRelativeLayout.class);
        target.curUserVipNextLevelHint = Utils.findRequiredViewAsType(source, R.id.member_growth_next_level_hint, "field 'curUserVipNextLevelHint'", DBTextView.class);
        target.mDBProgressBar = Utils.findRequiredViewAsType(source, R.id.member_growth_pb, "field 'mDBProgressBar'", DBProgressBar.class);
        target.userCurVipLevel = Utils.findRequiredViewAsType(source, R.id.member_cur_level, "field 'userCurVipLevel'", DBTextView.class);
        target.userNextVipLevel = Utils.findRequiredViewAsType(source, R.id.member_next_level, "field 'userNextVipLevel'", DBTextView.class);
        target.mask = Utils.findRequiredViewAsType(source, R.id.member_card_mask, "field 'mask'", DBView.class);
        target.vipUnlockTag = Utils.findRequiredViewAsType(source, R.id.memeber_vip_level_current_tag, "field 'vipUnlockTag'", DBImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipLevelViewHolder target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the state check above catches any later call.
        this.target = null;

        target.parentRl = null;

        target.curVipThreshold = null;
        target.loginSl = null;
        target.loginText = null;
        target.loginBg = null;
        target.bottomHints = null;
        target.curUserVipLevelRl = null;
        target.curUserVipNextLevelHint = null;
        target.mDBProgressBar = null;
        target.userCurVipLevel = null;
        target.userNextVipLevel = null;
        target.mask = null;
        target.vipUnlockTag = null;
    }
}
