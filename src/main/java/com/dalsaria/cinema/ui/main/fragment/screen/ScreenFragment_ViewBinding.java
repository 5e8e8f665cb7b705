/*
 * Connects a ScreenFragment to twenty views of its layout by writing each view straight into one
 * of the fragment's fields, and clears those same fields when unbind is called. The constructor
 * does every lookup up front, so a missing or mistyped view fails at bind time rather than at
 * first use. One instance serves one bind and unbind cycle: unbind drops its reference to the
 * fragment and refuses to run twice.
 */
package com.dalsaria.cinema.ui.main.fragment.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.player.CVideoView;
import com.dalsaria.cinema.ui.main.fragment.screen.view.ShowInfoView;
import com.dalsaria.cinema.ui.main.fragment.screen.view.ThreeLevelNavView;
import com.dalsaria.cinema.ui.main.fragment.screen.view.TwoLevelNavView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class ScreenFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as released.
   */
  private ScreenFragment target;

  /**
   * Runs on the UI thread, with source being the view that holds the fragment's layout. Each
   * lookup throws an IllegalStateException naming the quoted field if the ID is absent or the view
   * is not of the given class, leaving fields set by earlier lookups already assigned.
   */
  @UiThread
  public ScreenFragment_ViewBinding(ScreenFragment target, View source) {
    this.target = target;

    // Fields are assigned directly, so in ScreenFragment they must not be private. Adding a view
    // here also means adding a matching null assignment in unbind.
    target.mThreeLevelNav = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.three_level_nav, "field 'mThreeLevelNav'", ThreeLevelNavView.class);
    target.mTwoLevelNavView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.two_level_nav, "field 'mTwoLevelNavView'", TwoLevelNavView.class);
    target.videoFocusWindow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.video_window, "field 'videoFocusWindow'", DBRelativeLayout.class);
    target.videoFocusWindowBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.video_focus_bg, "field 'videoFocusWindowBg'", DBView.class);
    target.loadingViewRl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loading_viewgroup, "field 'loadingViewRl'", DBRelativeLayout.class);
    target.bufferingRl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buffering_viewgroup, "field 'bufferingRl'", DBRelativeLayout.class);
    target.loadingAnimation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.live_video_loading_view, "field 'loadingAnimation'", GonLottieAnimationView.class);
    target.bufferingAnimation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buffering_view, "field 'bufferingAnimation'", GonLottieAnimationView.class);
    target.speedTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.live_video_loading_tv, "field 'speedTv'", GonTextView.class);
    target.bufferingTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buffering_tv, "field 'bufferingTv'", GonTextView.class);
    target.videoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", CVideoView.class);
    target.videoInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.video_info_rl, "field 'videoInfo'", DBRelativeLayout.class);
    target.channelName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.show_name_tv, "field 'channelName'", DBTextView.class);
    target.showName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.show_detail_tv, "field 'showName'", DBTextView.class);
    target.hint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", DBTextView.class);
    target.playIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'playIcon'", DBImageView.class);
    target.container = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.screen_container, "field 'container'", DBRelativeLayout.class);
    target.showInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.show_detail_info, "field 'showInfo'", ShowInfoView.class);
    target.newGuideView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.screen_new_guide, "field 'newGuideView'", DBImageView.class);
    target.newGuideViewBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.screen_new_guide_black_bg, "field 'newGuideViewBg'", DBView.class);
  }
  
  /**
   * Subclasses that override this must call it, since it is what releases the fragment's view
   * references.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScreenFragment target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this object's own reference lets the fragment be collected even if the binding
    // object is kept alive.
    this.target = null;
    
    // Mirrors the constructor field for field, so the fragment holds no view references after
    // unbind and must not use these fields until it is bound again.
    target.mThreeLevelNav = null;
    target.mTwoLevelNavView = null;
    target.videoFocusWindow = null;
    target.videoFocusWindowBg = null;
    target.loadingViewRl = null;
    target.bufferingRl = null;
    target.loadingAnimation = null;
    target.bufferingAnimation = null;
    target.speedTv = null;
    target.bufferingTv = null;
    target.videoView = null;
    target.videoInfo = null;
    target.channelName = null;
    target.showName = null;
    target.hint = null;
    target.playIcon = null;
    target.container = null;
    target.showInfo = null;
    target.newGuideView = null;
    target.newGuideViewBg = null;
  }
}
