/*
 * ButterKnife view binding for VipRightsViewHolder. The constructor looks up five views by id
 * under a source view and stores them in the holder's fields. unbind clears those fields and its
 * own target, so a second unbind fails.
 */
package com.dalsaria.cinema.ui.membergrowth.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class VipRightsViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public VipRightsViewHolder_ViewBinding(VipRightsViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given type; the quoted field name goes into that error message.
        target.rightsPic = Utils.findRequiredViewAsType(source, R.id.member_growth_rights_pic, "field 'rightsPic'", DBImageView.class);
        target.rightsName = Utils.findRequiredViewAsType(source, R.id.member_growth_rights_name, "field 'rightsName'", DBTextView.class);
        target.rightsDesc = Utils.findRequiredViewAsType(source, R.id.member_growth_rights_desc, "field 'rightsDesc'", DBTextView.class);
        target.rightsLockStatus = Utils.findRequiredViewAsType(source, R.id.member_growth_unlock_status, "field 'rightsLockStatus'", DBView.class);
        target.focusBg = Utils.findRequiredViewAsType(source, R.id.member_growth_focus_bg, "field 'focusBg'", DBView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipRightsViewHolder target = this.target;
        // A second unbind call is rejected with an exception rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rightsPic = null;
        target.rightsName = null;
        target.rightsDesc = null;
        target.rightsLockStatus = null;
        target.focusBg = null;
    }

    /**
     * Held from construction until unbind; null afterwards marks the binding as cleared.
     */
    private VipRightsViewHolder target;
}
