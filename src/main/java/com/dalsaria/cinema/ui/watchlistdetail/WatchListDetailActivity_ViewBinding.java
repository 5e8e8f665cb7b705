/*
 * Binds nineteen view fields of WatchListDetailActivity to views found by id and sets all of them
 * to null on unbind. Views are looked up under the window's decor view unless another root is
 * passed in. Each lookup is required and typed, so a missing id or a view of another class stops
 * binding with an exception. The fields cleared in unbind match the fields bound in the
 * constructor, so a new binding needs a matching line in both places.
 */
package com.dalsaria.cinema.ui.watchlistdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.gonzalez.view.GonScrollView;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class WatchListDetailActivity_ViewBinding implements Unbinder {
    private WatchListDetailActivity target;

    @UiThread
    public WatchListDetailActivity_ViewBinding(WatchListDetailActivity target) {
        // Passes the decor view to the two-argument constructor, so ids are searched across the
        // whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WatchListDetailActivity_ViewBinding(WatchListDetailActivity target, View source) {
        this.target = target;

        // Fields are assigned in this order. If a lookup fails partway, the fields above it are
        // already set and the ones below stay unset.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.watch_list_sv, "field 'mScrollView'", GonScrollView.class);
        target.ownerInfo = Utils.findRequiredViewAsType(source, R.id.watch_list_owner_info_sl, "field 'ownerInfo'", CRelativeLayout.class);
        target.addFavorite = Utils.findRequiredViewAsType(source, R.id.watch_list_add_favorite_sl, "field 'addFavorite'", ShadowLayout.class);
        // The films, comments and recommendation lists share one horizontal list class but are
        // bound to separate ids, so each list can get its own adapter.
        target.filmsRv = Utils.findRequiredViewAsType(source, R.id.watch_list_films_rv, "field 'filmsRv'", DBHorizontalRecyclerView.class);
        target.commentsRv = Utils.findRequiredViewAsType(source, R.id.watch_list_comments_rv, "field 'commentsRv'", DBHorizontalRecyclerView.class);
        target.recommendRv = Utils.findRequiredViewAsType(source, R.id.search_film_recommend_rv, "field 'recommendRv'", DBHorizontalRecyclerView.class);
        target.commentAndScore = Utils.findRequiredViewAsType(source, R.id.comment_and_score_tv, "field 'commentAndScore'", DBTextView.class);
        target.hotRecommendTv = Utils.findRequiredViewAsType(source, R.id.hot_recommend_tv, "field 'hotRecommendTv'", DBTextView.class);
        target.collectedState = Utils.findRequiredViewAsType(source, R.id.watch_list_collect, "field 'collectedState'", DBImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.watch_list_title, "field 'title'", DBTextView.class);
        target.tags = Utils.findRequiredViewAsType(source, R.id.watch_list_tag, "field 'tags'", DBTextView.class);
        target.introduction = Utils.findRequiredViewAsType(source, R.id.watch_list_introduction, "field 'introduction'", DBTextView.class);
        target.watchlistOwnerName = Utils.findRequiredViewAsType(source, R.id.watch_list_owner_name, "field 'watchlistOwnerName'", DBTextView.class);
        target.watchlistOwnerHead = Utils.findRequiredViewAsType(source, R.id.watch_list_owner_head_pic, "field 'watchlistOwnerHead'", DBImageView.class);
        target.userInfoLl = Utils.findRequiredViewAsType(source, R.id.userInfoLl, "field 'userInfoLl'", DBLinearLayout.class);
        // The centre, left and right background images are three separate views, each bound to its
        // own id.
        target.backgroundIv = Utils.findRequiredViewAsType(source, R.id.detail_background_iv, "field 'backgroundIv'", DBImageView.class);
        target.backgroundIvLeft = Utils.findRequiredViewAsType(source, R.id.detail_background_iv_left, "field 'backgroundIvLeft'", DBImageView.class);
        target.backgroundIvRight = Utils.findRequiredViewAsType(source, R.id.detail_background_iv_right, "field 'backgroundIvRight'", DBImageView.class);
        target.gonLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.watch_list_collect_lottie, "field 'gonLottieAnimationView'", GonLottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchListDetailActivity target = this.target;
        // Guards against a repeated unbind. target is cleared before the fields, so a second call
        // fails at once instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to its views once unbind has
        // run.
        target.mScrollView = null;
        target.ownerInfo = null;
        target.addFavorite = null;
        target.filmsRv = null;
        target.commentsRv = null;
        target.recommendRv = null;
        target.commentAndScore = null;
        target.hotRecommendTv = null;
        target.collectedState = null;
        target.title = null;
        target.tags = null;
        target.introduction = null;
        target.watchlistOwnerName = null;
        target.watchlistOwnerHead = null;
        target.userInfoLl = null;
        target.backgroundIv = null;
        target.backgroundIvLeft = null;
        target.backgroundIvRight = null;
        target.gonLottieAnimationView = null;
    }
}
