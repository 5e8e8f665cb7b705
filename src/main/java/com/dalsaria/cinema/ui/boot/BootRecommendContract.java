/*
 * Pairs the boot recommendation presenter and view: the presenter exposes one load call, and the
 * view receives either the loaded data or a failure signal.
 */
package com.dalsaria.cinema.ui.boot;

import com.dalsaria.cinema.provider.dal.net.http.entity.boot.BootRecommendEntity;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

/**
 * MVP Contract
 */
public interface BootRecommendContract {

    interface Presenter extends MvpPresenter {
        void loadRecommend();
    }

    interface Viewer extends MvpView {
        void showRecommend(BootRecommendEntity data);

        void onLoadFailed();
    }

}
