package com.dalsaria.cinema.ui.moviedetail;

import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.MovieDetailMainEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.comment.vm.MovieDetailCommentVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.moment.vm.MovieDetailMomentVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.recommend.vm.MovieDetailRecommendVM;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

/**
 * The film detail: the film, its highlights, comments and recommendations (paged), favourite and score.
 */
public interface MovieDetailContract {

    interface View extends MvpView {
        void showDetail(MovieDetailMainEntity movieDetailMainEntity);

        void showMoments(List<MovieDetailMomentVM> momentList, int pageCount, int pageSize, boolean isEmpty);

        void showComments(List<MovieDetailCommentVM> commentList, int pageSize, boolean isEmpty);

        void showRecommends(List<MovieDetailRecommendVM> recommendList, int pageSize, int size, boolean isEmpty);

        void onAddFavoriteResult(boolean isSuccess, int movieId);

        void onCancelFavoriteResult(boolean isSuccess, int movieId);

        void onScoreResult(boolean isSuccess);
    }
}
