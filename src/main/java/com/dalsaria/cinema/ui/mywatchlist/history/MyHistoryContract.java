/*
 * Pairs the watch-history presenter with its view: the presenter requests history pages and
 * deletions, and the view gets back each history page or delete response.
 */
package com.dalsaria.cinema.ui.mywatchlist.history;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyHistoryResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface MyHistoryContract {
    interface Presenter extends MvpPresenter {
        /**
         * The fragment calls this with page counting from 1 and a fixed page size.
         */
        void loadHistory(int page, int pageSize);

        void deleteHistory(int tvid);
    }

    interface View extends MvpView {
        void showHistory(MyHistoryResponse result);

        void showDeleteResult(BaseHttpResponse response);
    }
}
