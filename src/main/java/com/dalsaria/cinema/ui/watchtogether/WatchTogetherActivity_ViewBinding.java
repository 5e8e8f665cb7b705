/*
 * Binds the views of the watch-together layout to fields of WatchTogetherActivity through
 * ButterKnife's Unbinder, and later clears those fields. The one-argument constructor searches
 * under the window's decor view, and the two-argument one accepts any root view. Each field is
 * filled by a required lookup by id and expected type. unbind nulls the same fields so the
 * activity stops holding the views. Each binding can be undone only once, and a second unbind
 * throws.
 */
package com.dalsaria.cinema.ui.watchtogether;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.player.CVideoView;
import com.dalsaria.cinema.ui.base.view.CHorRecyclerView;
import com.dalsaria.cinema.ui.base.view.CLinearLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.watchtogether.view.AutoHideRelativeLayout;
import com.dalsaria.cinema.ui.watchtogether.view.WatchTogetherChatListView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBProgressBar;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class WatchTogetherActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written. It is set in the constructor and nulled by unbind,
     * and that null is how a repeated unbind is detected.
     */
    private WatchTogetherActivity target;

    @UiThread
    public WatchTogetherActivity_ViewBinding(WatchTogetherActivity target) {
        // With the decor view as root, the lookups search the whole window content. The content
        // view must already be set, or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WatchTogetherActivity_ViewBinding(WatchTogetherActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException that names the field when no view with that
        // id exists under source, or when the view has another type. A layout change that drops or
        // retypes one of these views therefore fails at bind time rather than later.
        target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.rootViewGroup, "field 'rootViewGroup'", DBRelativeLayout.class);
        // Layout ids and field names do not always match; for example, loadingLottieView comes
        // from live_video_loading_view. A renamed id must be changed here to keep the binding in
        // step with the layout.
        target.mCVideoView = Utils.findRequiredViewAsType(source, R.id.watch_together_videoView, "field 'mCVideoView'", CVideoView.class);
        target.loadingRl = Utils.findRequiredViewAsType(source, R.id.watch_together_loading_viewgroup, "field 'loadingRl'", DBRelativeLayout.class);
        target.loadingLottieView = Utils.findRequiredViewAsType(source, R.id.live_video_loading_view, "field 'loadingLottieView'", GonLottieAnimationView.class);
        target.loadingSpeedTv = Utils.findRequiredViewAsType(source, R.id.live_video_loading_tv, "field 'loadingSpeedTv'", GonTextView.class);
        target.loadingVideoName = Utils.findRequiredViewAsType(source, R.id.watch_together_prepare_video_name, "field 'loadingVideoName'", DBTextView.class);
        target.bufferingRl = Utils.findRequiredViewAsType(source, R.id.buffering_viewgroup, "field 'bufferingRl'", DBRelativeLayout.class);
        target.bufferingLottieView = Utils.findRequiredViewAsType(source, R.id.buffering_view, "field 'bufferingLottieView'", GonLottieAnimationView.class);
        target.bufferingSpeedTv = Utils.findRequiredViewAsType(source, R.id.buffering_tv, "field 'bufferingSpeedTv'", GonTextView.class);
        // topRl and bottomRl must be AutoHideRelativeLayout in the layout, and a plain relative
        // layout under these ids fails the type check.
        target.topRl = Utils.findRequiredViewAsType(source, R.id.watch_together_top_viewgroup, "field 'topRl'", AutoHideRelativeLayout.class);
        target.curPlayName = Utils.findRequiredViewAsType(source, R.id.curplay_name, "field 'curPlayName'", DBTextView.class);
        target.curWatchingNum = Utils.findRequiredViewAsType(source, R.id.cur_watch_num, "field 'curWatchingNum'", CTextView.class);
        target.bottomRl = Utils.findRequiredViewAsType(source, R.id.watch_together_bottom_viewgroup, "field 'bottomRl'", AutoHideRelativeLayout.class);
        target.upOwnerRl = Utils.findRequiredViewAsType(source, R.id.watch_together_owner_viewgroup, "field 'upOwnerRl'", DBRelativeLayout.class);
        target.upOwnerFocus = Utils.findRequiredViewAsType(source, R.id.watch_together_owner_viewgroup_foc, "field 'upOwnerFocus'", DBView.class);
        target.upOwnerHeader = Utils.findRequiredViewAsType(source, R.id.watch_together_owner_header, "field 'upOwnerHeader'", DBImageView.class);
        target.upOwnerName = Utils.findRequiredViewAsType(source, R.id.watch_together_owner_name, "field 'upOwnerName'", DBTextView.class);
        target.upOwnerFans = Utils.findRequiredViewAsType(source, R.id.watch_together_owner_fans, "field 'upOwnerFans'", CTextView.class);
        target.bottomNav = Utils.findRequiredViewAsType(source, R.id.watch_together_bottom_nav, "field 'bottomNav'", CHorRecyclerView.class);
        target.bottomNavContentContainer = Utils.findRequiredViewAsType(source, R.id.watch_together_bottom_nav_container, "field 'bottomNavContentContainer'", CLinearLayout.class);
        target.bottomProgress = Utils.findRequiredViewAsType(source, R.id.watch_together_video_progress, "field 'bottomProgress'", DBProgressBar.class);
        target.instantChatRv = Utils.findRequiredViewAsType(source, R.id.watch_together_instant_chat, "field 'instantChatRv'", DBVerticalRecyclerView.class);
        target.instantChatRvBg = Utils.findRequiredViewAsType(source, R.id.watch_together_header_bg, "field 'instantChatRvBg'", DBView.class);
        target.historyChat = Utils.findRequiredViewAsType(source, R.id.watch_together_chat_history, "field 'historyChat'", WatchTogetherChatListView.class);
        target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.watch_together_danma, "field 'mDanmakuView'", DanmakuView.class);
        target.guideBg = Utils.findRequiredViewAsType(source, R.id.watch_together_guide_bg, "field 'guideBg'", DBView.class);
        target.guideImg = Utils.findRequiredViewAsType(source, R.id.watch_together_guide, "field 'guideImg'", DBImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local and the field is nulled before the fields are cleared. A
        // second call then sees null and throws instead of clearing twice.
        WatchTogetherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields that the constructor sets. A field added to the binding above
        // must also be nulled here, or the activity keeps a reference to that view after unbind.
        target.rootViewGroup = null;
        target.mCVideoView = null;
        target.loadingRl = null;
        target.loadingLottieView = null;
        target.loadingSpeedTv = null;
        target.loadingVideoName = null;
        target.bufferingRl = null;
        target.bufferingLottieView = null;
        target.bufferingSpeedTv = null;
        target.topRl = null;
        target.curPlayName = null;
        target.curWatchingNum = null;
        target.bottomRl = null;
        target.upOwnerRl = null;
        target.upOwnerFocus = null;
        target.upOwnerHeader = null;
        target.upOwnerName = null;
        target.upOwnerFans = null;
        target.bottomNav = null;
        target.bottomNavContentContainer = null;
        target.bottomProgress = null;
        target.instantChatRv = null;
        target.instantChatRvBg = null;
        target.historyChat = null;
        target.mDanmakuView = null;
        target.guideBg = null;
        target.guideImg = null;
    }
}
