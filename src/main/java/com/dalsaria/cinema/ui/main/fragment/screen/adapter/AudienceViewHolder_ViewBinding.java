/*
 * Connects AudienceViewHolder's three view fields to views in its row layout, and releases them.
 * Each lookup is by id and expected type, and it fails, naming the field, when the view is absent.
 * unbind clears the target first, so a repeated call throws, then nulls each field.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class AudienceViewHolder_ViewBinding implements Unbinder {
    private AudienceViewHolder target;

    @UiThread
    public AudienceViewHolder_ViewBinding(AudienceViewHolder target, View source) {
        this.target = target;

        // The view with this id must be a CTextView, because the lookup checks that type and fails
        // otherwise.
        target.audienceName = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'audienceName'", CTextView.class);
        target.vipLevel = Utils.findRequiredViewAsType(source, R.id.vip_level, "field 'vipLevel'", DBView.class);
        target.userState = Utils.findRequiredViewAsType(source, R.id.user_enter_or_exit_state, "field 'userState'", DBTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudienceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.audienceName = null;
        target.vipLevel = null;
        target.userState = null;
    }
}
