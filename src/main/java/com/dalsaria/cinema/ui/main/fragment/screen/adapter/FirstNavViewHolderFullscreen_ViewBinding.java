/*
 * Finds the three views that FirstNavViewHolderFullscreen marks with @BindView and stores them in
 * its fields, then nulls the same fields on unbind. ButterKnife.bind(this, itemView) in the
 * holder's constructor reaches this class through the target class name plus _ViewBinding.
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

public class FirstNavViewHolderFullscreen_ViewBinding implements Unbinder {

    private FirstNavViewHolderFullscreen target;

    /**
     * Must run on the UI thread. Each lookup throws when its id is missing from the layout or the
     * view is not of the expected class, and the message names the field.
     */
    @UiThread
    public FirstNavViewHolderFullscreen_ViewBinding(FirstNavViewHolderFullscreen target, View source) {
        this.target = target;

        target.focusBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.focus_bg, "field 'focusBg'", DBView.class);
        target.channelName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channelName'", CTextView.class);
        target.indicatorAnimatino = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.indicator_animation, "field 'indicatorAnimatino'", GonLottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second unbind finds null and throws
        // IllegalStateException.
        FirstNavViewHolderFullscreen target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.focusBg = null;
        target.channelName = null;
        target.indicatorAnimatino = null;
    }
}
