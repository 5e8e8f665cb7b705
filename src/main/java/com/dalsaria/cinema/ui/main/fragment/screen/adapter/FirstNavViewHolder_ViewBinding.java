/*
 * Finds the focus background, channel name and indicator views of a FirstNavViewHolder and stores
 * them in its fields, then nulls those fields on unbind. It uses the same three view ids as the
 * fullscreen row's binding.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.palaemon.view.DBView;

public class FirstNavViewHolder_ViewBinding implements Unbinder {

    private FirstNavViewHolder target;

    /**
     * Must run on the UI thread. A missing id, or a view of the wrong class, makes the lookup
     * throw with the field's name in the message.
     */
    @UiThread
    public FirstNavViewHolder_ViewBinding(FirstNavViewHolder target, View source) {
        this.target = target;

        target.focusBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.focus_bg, "field 'focusBg'", DBView.class);
        target.channelName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channelName'", CTextView.class);
        target.indicatorAnimatino = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.indicator_animation, "field 'indicatorAnimatino'", GonLottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw IllegalStateException rather than null
        // the fields again.
        FirstNavViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.focusBg = null;
        target.channelName = null;
        target.indicatorAnimatino = null;
    }
}
