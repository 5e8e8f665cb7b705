/*
 * Pairs the star list screen with its presenter: the presenter fetches one page of stars by page
 * number and size and hands the resulting list to the view's showStars.
 */
package com.dalsaria.cinema.ui.star;

import com.dalsaria.cinema.provider.dal.net.http.entity.childstar.StarListEntity;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

/**
 * 星星作者信息接口的约定
 */

public interface StarContract {
    interface StarListView extends MvpView {

        /**
         * 显示作者列表
         */
        void showStars(List<StarListEntity> stars);
    }

    interface StarListPresenter extends MvpPresenter {

        /**
         * 获取作者列表
         */
        void loadStars(int page, int pageSize);
    }
}
