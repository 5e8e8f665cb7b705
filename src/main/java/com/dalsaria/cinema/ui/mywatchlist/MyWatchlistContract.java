/*
 * Pairs the watch-list screen's view and presenter contracts. The presenter loads either the whole
 * list or one page, given a page number and size, and the view receives the list response and the
 * result of creating a watch list.
 */
package com.dalsaria.cinema.ui.mywatchlist;

import com.dalsaria.cinema.provider.dal.net.http.response.CreateWatchlistResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyWatchlistResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface MyWatchlistContract {

    interface View extends MvpView {
        void showWatchlist(MyWatchlistResponse response);

        void showCreateResult(CreateWatchlistResponse response);
    }

    interface Presenter extends MvpPresenter {
        void loadWatchlist();

        void loadPage(int pageNo, int pageSize);
    }
}
