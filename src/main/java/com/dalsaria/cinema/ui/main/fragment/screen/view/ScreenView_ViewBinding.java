/*
 * Binds ten child views of a ScreenView into its fields by resource id and sets those fields back
 * to null on unbind. The binding holds a reference to the ScreenView until unbind, which may run
 * only once.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.player.CVideoView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;

public class ScreenView_ViewBinding implements Unbinder {

    private ScreenView target;

    @UiThread
    public ScreenView_ViewBinding(ScreenView target) {
        // Uses the ScreenView itself as the root to search, for when the views live in its own
        // hierarchy.
        this(target, target);
    }

    @UiThread
    public ScreenView_ViewBinding(ScreenView target, View source) {
        this.target = target;
        // Each lookup throws, naming the field in its message, if the id is not found under source
        // or the view is not of the given class, so every one of these views must be in the
        // inflated layout.
        target.mThreeLevelNav = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.three_level_nav, "field 'mThreeLevelNav'", ThreeLevelNavView.class);
        target.loadingViewRl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loading_viewgroup, "field 'loadingViewRl'", DBRelativeLayout.class);
        target.bufferingRl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buffering_viewgroup, "field 'bufferingRl'", DBRelativeLayout.class);
        target.loadingAnimation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.live_video_loading_view, "field 'loadingAnimation'", GonLottieAnimationView.class);
        target.bufferingAnimation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buffering_view, "field 'bufferingAnimation'", GonLottieAnimationView.class);
        target.speedTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.live_video_loading_tv, "field 'speedTv'", GonTextView.class);
        target.bufferingTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buffering_tv, "field 'bufferingTv'", GonTextView.class);
        target.videoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", CVideoView.class);
        target.showInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.show_detail_info, "field 'showInfo'", ShowInfoView.class);
        target.newGuideView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.screen_new_guide, "field 'newGuideView'", DBImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ScreenView target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the ScreenView's references to these views.
        target.mThreeLevelNav = null;
        target.loadingViewRl = null;
        target.bufferingRl = null;
        target.loadingAnimation = null;
        target.bufferingAnimation = null;
        target.speedTv = null;
        target.bufferingTv = null;
        target.videoView = null;
        target.showInfo = null;
        target.newGuideView = null;
    }
}
