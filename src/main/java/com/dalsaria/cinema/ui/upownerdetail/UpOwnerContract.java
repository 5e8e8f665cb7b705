/*
 * Pairs the view and presenter sides of the up-owner detail screen. Each presenter call starts one
 * request whose result comes back through one view method: loadUpOwner ends in showUpOwner,
 * loadSharedWatchlist in showWatchlist, loadShortVideos in showShortVideos, loadUpCinemas in
 * showUpCinemas, followUpOwner in showFollowResult and unfollowUpOwner in showUnfollowResult.
 */
package com.dalsaria.cinema.ui.upownerdetail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SharedWatchlistResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.ShortVideoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.UpCinemaResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.UpOwnerResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface UpOwnerContract {

    /**
     * view
     */
    interface UpOwnerViewContract extends MvpView {

        void showUpOwner(UpOwnerResponse response);

        void showWatchlist(SharedWatchlistResponse response);

        void showShortVideos(ShortVideoResponse response);

        /**
         * UpOwnerPresenter passes the raw follow response here as received, so any success test is
         * up to the view.
         */
        void showFollowResult(BaseHttpResponse response);

        void showUpCinemas(UpCinemaResponse response);

        void showUnfollowResult(BaseHttpResponse response);

    }

    /**
     * presenter
     */
    interface UpOwnerPresenterContract extends MvpPresenter {

        void loadUpOwner(@NonNull int upOwnerId);

        /**
         * UpOwnerPresenter forwards p and n unchanged to the matching UpApi request, with no range
         * check.
         */
        void loadSharedWatchlist(@NonNull int upOwnerId, @Nullable int p, @Nullable int n);

        void followUpOwner(@NonNull int upOwnerId);

        void loadShortVideos(@NonNull int upOwnerId, @Nullable int p, @Nullable int n);

        void unfollowUpOwner(@NonNull int upOwnerId);

        void loadUpCinemas(@NonNull int upOwnerId, @NonNull int p, @NonNull int n);

    }

}
