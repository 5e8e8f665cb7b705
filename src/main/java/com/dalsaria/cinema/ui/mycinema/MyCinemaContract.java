/*
 * Pairs the view and presenter of the cinema list screen. The result of the presenter's loadPage
 * comes back as showFirstPage for page 1 and showNextPage for any other page.
 */
package com.dalsaria.cinema.ui.mycinema;

import com.dalsaria.cinema.provider.dal.net.http.response.UpCinemaFilterResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface MyCinemaContract {
    interface View extends MvpView{
        void showFirstPage(UpCinemaFilterResponse response);

        void showNextPage(UpCinemaFilterResponse response);
    }


    interface  Presenter extends MvpPresenter{
        /**
         * pageIndex is 1-based; MyCinemaActivity asks for 30 items per page.
         */
        void loadPage(int userId, int pageIndex, int pageSize);



    }
}
