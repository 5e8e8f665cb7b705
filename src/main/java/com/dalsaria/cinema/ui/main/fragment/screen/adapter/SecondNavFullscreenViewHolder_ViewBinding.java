/*
 * Connects the holder's four view fields to views found by id in the item layout, and clears them
 * again on unbind.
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
import com.dalsaria.palaemon.view.DBView;

public class SecondNavFullscreenViewHolder_ViewBinding implements Unbinder {
    private SecondNavFullscreenViewHolder target;

    @UiThread
    public SecondNavFullscreenViewHolder_ViewBinding(SecondNavFullscreenViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted field
        // name appears in that error.
        target.focusBg = Utils.findRequiredViewAsType(source, R.id.focus_bg, "field 'focusBg'", DBView.class);
        target.channelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channelName'", CTextView.class);
        target.currentPlay = Utils.findRequiredViewAsType(source, R.id.channel_current_play, "field 'currentPlay'", CTextView.class);
        target.indicatorAnimatino = Utils.findRequiredViewAsType(source, R.id.indicator_animation, "field 'indicatorAnimatino'", GonLottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecondNavFullscreenViewHolder target = this.target;
        // Unbinding is allowed once. The target is detached before its fields are nulled, so a
        // second call throws instead of touching a released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.focusBg = null;
        target.channelName = null;
        target.currentPlay = null;
        target.indicatorAnimatino = null;
    }
}
