/*
 * Pairs the view and the presenter of the viewing-history screen. The presenter loads pages and
 * deletes entries. The view receives the first page, each later page, and an integer result code
 * after a delete.
 */
package com.dalsaria.cinema.ui.cinemahistory;

import com.dalsaria.cinema.provider.dal.net.http.response.cinemahistory.CinemaHistoryResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface CinemaHistoryContract {
    interface View extends MvpView {
        void showHistory(CinemaHistoryResponse data);

        void appendHistory(CinemaHistoryResponse data);

        void onDeleteResult(int code);
    }

    interface Presenter extends MvpPresenter {
        void loadPage(int page, int nums);

        void deleteHistory(int id);
    }
}
