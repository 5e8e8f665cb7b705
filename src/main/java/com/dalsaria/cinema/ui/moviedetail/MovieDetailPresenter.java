package com.dalsaria.cinema.ui.moviedetail;

import com.dalsaria.cinema.provider.bll.repository.MovieDetailApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailCommentResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailMomentResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailRecommendResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;
import java.util.function.Consumer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Loads the film detail and its pages through MovieDetailApi and hands them to the screen. A page
 * reports its page count and its own size; a failed call only ends the loading dialog.
 */
public class MovieDetailPresenter extends BasePresenter<MovieDetailContract.View> {

    private final MovieDetailApi movieDetailApi;

    @Inject
    public MovieDetailPresenter(MvpView view, MovieDetailApi movieDetailApi) {
        super(view);
        this.movieDetailApi = movieDetailApi;
    }

    public void requestMovieDetail(int movieId) {
        request(movieDetailApi.getMovieDetailMain(movieId), response -> getView().showDetail(response.getData()));
    }

    public void requestMoments(int movieId, int page, int pageSize) {
        request(movieDetailApi.getMovieDetailMoment(movieId, page, pageSize), (MovieDetailMomentResponse response) ->
                getView().showMoments(response.getData(), pageCount(response.getPagination()), size(response.getData()), size(response.getData()) == 0));
    }

    public void requestComments(int movieId, int page, int pageSize) {
        request(movieDetailApi.getMovieDetailCommentsPage(movieId, page, pageSize), (MovieDetailCommentResponse response) ->
                getView().showComments(response.getData(), pageSize, size(response.getData()) == 0));
    }

    public void requestRecommends(int movieId, int page, int pageSize) {
        request(movieDetailApi.getMovieDetailRecommend(movieId, page, pageSize), (MovieDetailRecommendResponse response) ->
                getView().showRecommends(response.getData(), pageCount(response.getPagination()), size(response.getData()), size(response.getData()) == 0));
    }

    public void requestAddFavorite(int movieId) {
        request(movieDetailApi.addFavorite(movieId), response -> getView().onAddFavoriteResult(true, movieId));
    }

    public void requestCancelFavorite(int movieId) {
        request(movieDetailApi.cancelFavorite(movieId), response -> getView().onCancelFavoriteResult(true, movieId));
    }

    public void requestScore(int movieId, int score) {
        request(movieDetailApi.scoreMovie(movieId, score), response -> getView().onScoreResult(true));
    }

    /**
     * Counts a play of the film (from the watch list it was opened from, 0 for none).
     */
    public void reportPlay(int movieId, int watchListId) {
        request(movieDetailApi.getMovieDetailPlayCount(movieId, watchListId), response -> {
        });
    }

    private static int pageCount(PaginationEntity pagination) {
        return pagination == null ? 1 : pagination.getTotal_pages();
    }

    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    private <T> void request(Observable<T> call, Consumer<T> next) {
        call.observeOn(RxCompatTransformers.mainScheduler()).subscribe(new ErrorHandlingSubscriber<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void doNext(T response) {
                if (getView() != null) {
                    next.accept(response);
                }
            }

            @Override
            public void onError(RxCompatException e) {
                super.onError(e);
                if (getView() != null) {
                    getView().dismissLoading();
                }
            }
        });
    }
}
