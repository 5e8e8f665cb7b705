/*
 * Declares the two sides of hall creation. The presenter takes a film id, name and publish time,
 * and answers through the view's showCreateSuccess.
 */
package com.dalsaria.cinema.ui.screenhall;

import com.dalsaria.cinema.provider.dal.net.http.entity.ScreenHallCreateData;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

/**
 * 创建影厅
 */

public interface CreateScreenHallContract {

    interface Presenter extends MvpPresenter {
        /**
         * The activity passes 0 as publishTime for immediate publishing and the parsed dialog
         * value for a chosen date.
         */
        void createScreenHall(long filmId, String filmName, long publishTime);
    }

    interface View extends MvpView {
        void showCreateSuccess(ScreenHallCreateData data);

    }
}
