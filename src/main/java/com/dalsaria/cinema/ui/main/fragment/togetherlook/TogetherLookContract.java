/*
 * Pairs the presenter and the view of the together-look screen. Requests made through the
 * presenter's loadPage, refresh and loadContent are answered through the view's show callbacks,
 * and showError receives a Throwable.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook;

import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendChannelEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendHomeEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface TogetherLookContract {

    interface Presenter extends MvpPresenter{

        void loadPage(int channelId, int page);

        void refresh();

        void loadContent();

    }

    interface View extends MvpView {

        void showHome(RecommendHomeEntity recommendHomeEntity);

        void showChannels(RecommendChannelEntity channelEntities);

        void showHallDetail(MovieHallDetail detail, int hallId);

        void showError(Throwable throwable);

    }

}
