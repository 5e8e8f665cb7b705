/*
 * Declares the messages exchanged by the second watchlist screen and its presenter. The presenter
 * exposes one request per kind of data: the TV recommendation, paged data, card info, sign-in
 * setting, sign-in and div tags. The view has one show method for each result, plus the error and
 * loading callbacks the presenter uses on some failures.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2;

import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2CardInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2DataResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2DivTagResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SetSignInResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SignInResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2TvRecommendResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface WatchListV2Contract {

    interface View extends MvpView {
        /**
         * page echoes the page that was requested; the presenter also calls this with a null
         * response when loading that page fails.
         */
        void showData(int page, WatchListV2DataResponse watchListV2DataResponse);

        void showCardInfo(WatchListV2CardInfoResponse watchListV2CardInfoResponse);

        void showDivTags(WatchListV2DivTagResponse watchListV2DivTagResponse);

        void showSignInSet(WatchListV2SetSignInResponse watchListV2SetSignInResponse);

        void showSignIn(WatchListV2SignInResponse watchListV2SignInResponse);

        void showTvRecommend(WatchListV2TvRecommendResponse watchListV2TvRecommendResponse);

        /**
         * The shown presenter calls this only when the sign-in setting request fails, passing the
         * exception's toString text.
         */
        void showError(String error);

        /**
         * The shown presenter calls this only when the div tag request fails.
         */
        void hideLoading();
    }

    interface Presenter extends MvpPresenter {
        void loadTvRecommend();

        /**
         * Starting a new call cancels the previous loadData request still in flight, so only the
         * latest page reaches the view.
         */
        void loadData(int type, int page, int pageSize);

        void loadCardInfo();


        void setSignIn();

        void signIn();

        void loadDivTags();
    }
}
