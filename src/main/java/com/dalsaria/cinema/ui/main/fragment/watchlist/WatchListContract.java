/*
 * Defines what the watchlist screen and its presenter exchange: the presenter is asked to load a
 * page by an int type, and the view receives a recommendation response to display.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlist;

import com.dalsaria.cinema.provider.dal.net.http.response.RecommendWatchlistResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface WatchListContract {

    interface View extends MvpView {
        void showRecommend(RecommendWatchlistResponse watchlistResponse);
    }

    interface Presenter extends MvpPresenter {
        void loadPage(int pageType);
    }
}
