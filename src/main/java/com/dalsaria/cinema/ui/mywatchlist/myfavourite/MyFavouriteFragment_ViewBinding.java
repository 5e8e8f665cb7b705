/*
 * Connects MyFavouriteFragment's view fields to the inflated layout. The constructor looks up each
 * view by id, checks it against the expected type and assigns it to the fragment, and unbind
 * releases those fields again. Each instance is tied to one fragment, and unbind may run only once
 * per binding.
 */
package com.dalsaria.cinema.ui.mywatchlist.myfavourite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class MyFavouriteFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private MyFavouriteFragment target;

    @UiThread
    public MyFavouriteFragment_ViewBinding(MyFavouriteFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails at bind time, and
        // the message carries the quoted field name.
        target.myFavouriteRv = Utils.findRequiredViewAsType(source, R.id.my_favourite_rv, "field 'myFavouriteRv'", DBVerticalRecyclerView.class);
        target.shareWatchlistSl = Utils.findRequiredViewAsType(source, R.id.my_favourite_publicity_state_sl, "field 'shareWatchlistSl'", ShadowLayout.class);
        target.shareStateTv = Utils.findRequiredViewAsType(source, R.id.my_favourite_publicity_state_tv, "field 'shareStateTv'", DBTextView.class);
        target.menuHint = Utils.findRequiredViewAsType(source, R.id.menu_hint, "field 'menuHint'", DBTextView.class);
        target.unshareIcon = Utils.findRequiredViewAsType(source, R.id.unshare_watchlist_icon, "field 'unshareIcon'", DBImageView.class);
        target.shareIcon = Utils.findRequiredViewAsType(source, R.id.share_watchlist_icon, "field 'shareIcon'", DBImageView.class);
        target.emptyRl = Utils.findRequiredViewAsType(source, R.id.empty_connent_rl, "field 'emptyRl'", DBRelativeLayout.class);
        target.watchTv = Utils.findRequiredViewAsType(source, R.id.jump_to_watch_tv_sl, "field 'watchTv'", ShadowLayout.class);
        target.noCollectionIv = Utils.findRequiredViewAsType(source, R.id.no_collection_iv, "field 'noCollectionIv'", LottieAnimationView.class);
        target.tvFavourite = Utils.findRequiredViewAsType(source, R.id.my_favourite_tv, "field 'tvFavourite'", DBTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFavouriteFragment fragment = target;
        if (fragment == null) {
            // A second unbind call fails here instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Nulling the fields drops the fragment's references to the view tree.
        fragment.myFavouriteRv = null;
        fragment.shareWatchlistSl = null;
        fragment.shareStateTv = null;
        fragment.menuHint = null;
        fragment.unshareIcon = null;
        fragment.shareIcon = null;
        fragment.emptyRl = null;
        fragment.watchTv = null;
        fragment.noCollectionIv = null;
        fragment.tvFavourite = null;
    }
}
