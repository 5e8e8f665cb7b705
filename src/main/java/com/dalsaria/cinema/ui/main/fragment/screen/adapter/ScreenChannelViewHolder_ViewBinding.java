/*
 * Finds the six views that ScreenChannelViewHolder marks with @BindView in the view it is given,
 * and stores them in the holder's fields. ButterKnife.bind(this, itemView) in the holder's
 * constructor reaches this class through the target class name plus _ViewBinding, and unbind nulls
 * the same fields.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.main.fragment.screen.view.ChannelInfoView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class ScreenChannelViewHolder_ViewBinding implements Unbinder {

    private ScreenChannelViewHolder target;

    /**
     * Must run on the UI thread. Each lookup throws when its id is missing from the inflated
     * layout or the view is not of the expected class, and the message names the field.
     */
    @UiThread
    public ScreenChannelViewHolder_ViewBinding(ScreenChannelViewHolder target, View source) {
        this.target = target;

        target.videoCover = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.screen_cover, "field 'videoCover'", CImageView.class);
        target.mChannelInfoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.screen_channel_info, "field 'mChannelInfoView'", ChannelInfoView.class);
        target.waitingHints = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.screen_waiting_hint, "field 'waitingHints'", DBTextView.class);
        target.screen_state_hint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.screen_state_hint, "field 'screen_state_hint'", DBTextView.class);
        target.vipToast = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.screen_vip_channel_toast, "field 'vipToast'", DBImageView.class);
        target.vipPrivilegeHint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.screen_vip_privilege_hint, "field 'vipPrivilegeHint'", DBImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second unbind finds null and throws
        // IllegalStateException instead of clearing twice.
        ScreenChannelViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.videoCover = null;
        target.mChannelInfoView = null;
        target.waitingHints = null;
        target.screen_state_hint = null;
        target.vipToast = null;
        target.vipPrivilegeHint = null;
    }
}
