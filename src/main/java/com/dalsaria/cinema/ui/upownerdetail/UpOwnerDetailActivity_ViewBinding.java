/*
 * Binds seventeen views from the activity's layout into its fields by resource id and clears all
 * seventeen again in unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any given root. Both must run on the UI thread after the layout is
 * in place, because every lookup is required. The binding keeps a reference to the activity until
 * unbind, which may be called only once.
 */
package com.dalsaria.cinema.ui.upownerdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.gonzalez.view.GonScrollView;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class UpOwnerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private UpOwnerDetailActivity target;

    @UiThread
    public UpOwnerDetailActivity_ViewBinding(UpOwnerDetailActivity target) {
        // Searching the decor view means the activity's content view must already be set, or the
        // first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpOwnerDetailActivity_ViewBinding(UpOwnerDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted field name only feeds that error message. A failure aborts the constructor and
        // leaves the fields assigned before it in place.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.up_owner_sv, "field 'mScrollView'", GonScrollView.class);
        target.clickWatch = Utils.findRequiredViewAsType(source, R.id.click_to_watch_sl, "field 'clickWatch'", ShadowLayout.class);
        target.watchStateIcon = Utils.findRequiredViewAsType(source, R.id.watch_state_icon, "field 'watchStateIcon'", DBImageView.class);
        target.watchStateTv = Utils.findRequiredViewAsType(source, R.id.watch_state_tv, "field 'watchStateTv'", DBTextView.class);
        target.upOwnerNickname = Utils.findRequiredViewAsType(source, R.id.up_owner_nickname, "field 'upOwnerNickname'", DBTextView.class);
        target.upOwnerWatchNum = Utils.findRequiredViewAsType(source, R.id.up_owner_watch_num, "field 'upOwnerWatchNum'", DBTextView.class);
        target.watchlistSubtitle = Utils.findRequiredViewAsType(source, R.id.watchlist_subtitle, "field 'watchlistSubtitle'", DBTextView.class);
        target.shortvideoSubtitle = Utils.findRequiredViewAsType(source, R.id.shortvieo_subtitle, "field 'shortvideoSubtitle'", DBTextView.class);
        target.upOwnerIntroduction = Utils.findRequiredViewAsType(source, R.id.up_owner_introduction, "field 'upOwnerIntroduction'", DBTextView.class);
        target.ownerHeadPic = Utils.findRequiredViewAsType(source, R.id.up_owner_head_pic, "field 'ownerHeadPic'", DBImageView.class);
        target.watchlistsRv = Utils.findRequiredViewAsType(source, R.id.watch_list_rv, "field 'watchlistsRv'", DBHorizontalRecyclerView.class);
        target.shortvideoRv = Utils.findRequiredViewAsType(source, R.id.short_video_rv, "field 'shortvideoRv'", DBHorizontalRecyclerView.class);
        target.gonLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.watch_state_lottie, "field 'gonLottieAnimationView'", GonLottieAnimationView.class);
        target.cinemaSubtitle = Utils.findRequiredViewAsType(source, R.id.cinema_subtitle, "field 'cinemaSubtitle'", DBTextView.class);
        target.cinemaRv = Utils.findRequiredViewAsType(source, R.id.cinema_list_rv, "field 'cinemaRv'", DBHorizontalRecyclerView.class);
        // These two are required like all the others, so removing either view from the layout
        // makes the whole binding fail.
        target.avEmpty = Utils.findRequiredViewAsType(source, R.id.up_owner_av_empty, "field 'avEmpty'", GonLottieAnimationView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.up_owner_tv_empty, "field 'tvEmpty'", DBTextView.class);
    }

    /**
     * Bindings that override unbind must call super, or these fields stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        UpOwnerDetailActivity target = this.target;
        // Nulling target before the fields makes a repeated unbind throw instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the activity sees null, so view work must not
        // outlive unbind.
        target.mScrollView = null;
        target.clickWatch = null;
        target.watchStateIcon = null;
        target.watchStateTv = null;
        target.upOwnerNickname = null;
        target.upOwnerWatchNum = null;
        target.watchlistSubtitle = null;
        target.shortvideoSubtitle = null;
        target.upOwnerIntroduction = null;
        target.ownerHeadPic = null;
        target.watchlistsRv = null;
        target.shortvideoRv = null;
        target.gonLottieAnimationView = null;
        target.cinemaSubtitle = null;
        target.cinemaRv = null;
        target.avEmpty = null;
        target.tvEmpty = null;
    }
}
