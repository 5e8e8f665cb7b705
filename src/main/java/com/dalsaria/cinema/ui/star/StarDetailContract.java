/*
 * Pairs the actor detail screen with its presenter: loadDetail and loadMovies request data for an
 * actor id, and the results come back through showDetail and showMovies on the view.
 */
package com.dalsaria.cinema.ui.star;

import com.dalsaria.cinema.provider.dal.net.http.entity.childstar.StarDetailEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.childstar.StarMovieEntity;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

/**
 * 星星作品信息和作者信息的约定
 */

public interface StarDetailContract {
    interface DetailView extends MvpView {

        /**
         * 展示作者作品列表
         */
        void showMovies(List<StarMovieEntity> movieList);

        /**
         * 展示作者详情页面
         */
        void showDetail(StarDetailEntity detail);
    }

    interface DetailPresenter extends MvpPresenter {

        /**
         * 加载作者作品列表
         */
        void loadMovies(int page, int pageSize, int actorId);

        /**
         * 加载作者详情页面
         */
        void loadDetail(int actorId);
    }
}
