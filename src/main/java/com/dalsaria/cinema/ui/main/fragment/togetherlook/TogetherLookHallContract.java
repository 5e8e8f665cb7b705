/*
 * Declares the hall contract: the view receives recommended items together with the hall and
 * channel ids they belong to, and the presenter is told which position was selected along with the
 * from, hall and channel ids.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook;

import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendItemEntity;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public interface TogetherLookHallContract {
    interface View extends MvpView {
        void showRecommendItems(List<RecommendItemEntity> list, int hallId, int channelId);

    }

    interface Presenter extends MvpPresenter {

        void selectPosition(int position, int from, int hallId, int channelId);

    }
}
