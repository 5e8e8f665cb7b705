/*
 * Connects a ThirdNavViewHolder's view fields to the views inside its item layout and later clears
 * them. The constructor looks up each view by resource id under the source view. unbind nulls the
 * same five fields and may run only once.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class ThirdNavViewHolder_ViewBinding implements Unbinder {
    private ThirdNavViewHolder target;

    @UiThread
    public ThirdNavViewHolder_ViewBinding(ThirdNavViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // and names the field in its message.
        target.focusBg = Utils.findRequiredViewAsType(source, R.id.focus_bg, "field 'focusBg'", DBView.class);
        target.showName = Utils.findRequiredViewAsType(source, R.id.show_name, "field 'showName'", CTextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.play_state, "field 'state'", DBTextView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.play_state_tag, "field 'tag'", DBTextView.class);
        target.indicatorAnimatino = Utils.findRequiredViewAsType(source, R.id.indicator_animation, "field 'indicatorAnimatino'",
                GonLottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdNavViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so the binding keeps no reference to the holder.
        this.target = null;

        target.focusBg = null;
        target.showName = null;
        target.state = null;
        target.tag = null;
        target.indicatorAnimatino = null;
    }
}
