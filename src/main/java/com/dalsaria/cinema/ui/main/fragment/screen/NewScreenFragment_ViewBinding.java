/*
 * Binds the fragment's twelve view fields to views found by id under a root view, and clears them
 * again. The constructor looks up each id with Utils.findRequiredViewAsType, which fails if the
 * view is absent or has another class, and stores the result straight into the fragment's fields.
 * unbind nulls the same twelve fields. The binding must therefore be built after the layout
 * holding these ids is inflated, and it can be unbound only once.
 */
package com.dalsaria.cinema.ui.main.fragment.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.player.CVideoView;
import com.dalsaria.cinema.ui.main.fragment.screen.view.ScreenCurShowListView;
import com.dalsaria.cinema.ui.main.fragment.screen.view.ShowInfoView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBView;

public class NewScreenFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private NewScreenFragment target;

    @UiThread
    public NewScreenFragment_ViewBinding(NewScreenFragment target, View source) {
        this.target = target;

        // The quoted string only names the field in the error raised when the id is missing or the
        // view has the wrong type.
        target.screenChannelRv = Utils.findRequiredViewAsType(source, R.id.screen_channel_rv, "field 'screenChannelRv'", DBVerticalRecyclerView.class);
        target.mCVideoView = Utils.findRequiredViewAsType(source, R.id.screen_videoview, "field 'mCVideoView'", CVideoView.class);
        target.showInfo = Utils.findRequiredViewAsType(source, R.id.show_detail_info, "field 'showInfo'", ShowInfoView.class);
        target.currentChannelShowGroup = Utils.findRequiredViewAsType(source, R.id.screen_bottom_show_list_rl, "field 'currentChannelShowGroup'", ScreenCurShowListView.class);
        target.newGuideView = Utils.findRequiredViewAsType(source, R.id.screen_new_guide, "field 'newGuideView'", DBImageView.class);
        target.newGuideViewBg = Utils.findRequiredViewAsType(source, R.id.screen_New_guide_bg, "field 'newGuideViewBg'", DBView.class);
        // Loading and buffering each get a container, an animation view and a text view, bound as
        // two parallel groups of three.
        target.loadingRl = Utils.findRequiredViewAsType(source, R.id.loading_viewgroup, "field 'loadingRl'", DBRelativeLayout.class);
        target.loadingLottieView = Utils.findRequiredViewAsType(source, R.id.live_video_loading_view, "field 'loadingLottieView'", GonLottieAnimationView.class);
        target.loadingSpeedTv = Utils.findRequiredViewAsType(source, R.id.live_video_loading_tv, "field 'loadingSpeedTv'", GonTextView.class);
        target.bufferingRl = Utils.findRequiredViewAsType(source, R.id.buffering_viewgroup, "field 'bufferingRl'", DBRelativeLayout.class);
        target.bufferingLottieView = Utils.findRequiredViewAsType(source, R.id.buffering_view, "field 'bufferingLottieView'", GonLottieAnimationView.class);
        target.bufferingSpeedTv = Utils.findRequiredViewAsType(source, R.id.buffering_tv, "field 'bufferingSpeedTv'", GonTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewScreenFragment target = this.target;
        // A second unbind finds target already null and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so this binding keeps no reference to the fragment
        // even while it clears them.
        this.target = null;

        target.screenChannelRv = null;
        target.mCVideoView = null;
        target.showInfo = null;
        target.currentChannelShowGroup = null;
        target.newGuideView = null;
        target.newGuideViewBg = null;
        target.loadingRl = null;
        target.loadingLottieView = null;
        target.loadingSpeedTv = null;
        target.bufferingRl = null;
        target.bufferingLottieView = null;
        target.bufferingSpeedTv = null;
    }
}
