/*
 * Sends every watchlist detail request through the injected WatchlistApi and routes each result to
 * one callback on the attached view. All eight actions follow the same pattern: the repository
 * call is observed on the main scheduler, its Disposable is registered with addDisposable, and
 * doNext casts the untyped response before passing it on. Only detail loading, collecting and film
 * removal override onError. The other actions rely on ErrorHandlingSubscriber's own handling and
 * send nothing to the view on failure. Film removal calls onFilmRemoved whether the request
 * succeeds or fails.
 */
package com.dalsaria.cinema.ui.watchlistdetail;

import com.dalsaria.cinema.provider.bll.repository.WatchlistApi;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendSearchResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistCommentListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistFilmsListResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * 影单详情
 */
public class WatchlistDetailPresenter extends BasePresenter<WatchlistDetailContract.WatchlistDetailView> implements WatchlistDetailContract.WatchlistDetailActions {

    /**
     * Filled by Dagger after construction, so it is null until injection finishes, and every
     * action depends on it.
     */
    @Inject
    WatchlistApi watchlistRepository;

    @Inject
    WatchlistDetailPresenter(MvpView mvpView) {
        super(mvpView);
    }

    @Override
    public void loadWatchlistDetail(int watchlistId) {
        // observeOn moves only the delivery onto the main scheduler, so view callbacks run on the
        // UI thread. The thread the request itself runs on is left to the repository.
        watchlistRepository.getWatchlistDetail(watchlistId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base presenter alongside the others.
                        // Every action below repeats this step.
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(Object response) {
                        // The cast assumes a WatchlistDetailResponse. Any other emitted type fails
                        // here with ClassCastException instead of reaching the view.
                        deliverResponse((WatchlistDetailResponse) response);
                    }

                    public void deliverResponse(WatchlistDetailResponse response) {
                        getView().showWatchlistDetail(response);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // The superclass handler runs first, then the message is shown through
                        // showToast. This is the only action that reports failure through
                        // showToast rather than showError.
                        super.onError(e);
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void loadComments(int tvListId, int currentPage, int pageSize) {
        // The page number and size are passed through unchanged. The presenter keeps no paging
        // state, so the view must track which page comes next.
        watchlistRepository.getWatchlistComments(tvListId, currentPage, pageSize)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(Object response) {
                        deliverResponse((WatchlistCommentListResponse) response);
                    }

                    public void deliverResponse(WatchlistCommentListResponse response) {
                        getView().showComments(response);
                    }
                });
    }

    @Override
    public void loadWatchlistFilms(int tvListId, int currentPage, int pageSize) {
        // Same shape as loadComments, but the result goes to showWatchlistFilms.
        watchlistRepository.getWatchlistFilms(tvListId, currentPage, pageSize)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(Object response) {
                        deliverResponse((WatchlistFilmsListResponse) response);
                    }

                    public void deliverResponse(WatchlistFilmsListResponse response) {
                        getView().showWatchlistFilms(response);
                    }
                });
    }

    @Override
    public void loadRecommendFilms(int categoryId, int currentPage) {
        // Only the category and page number are sent, and the result goes to showRecommendFilms.
        watchlistRepository.getRecommendSearch(categoryId, currentPage)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(Object response) {
                        deliverResponse((RecommendSearchResponse) response);
                    }

                    public void deliverResponse(RecommendSearchResponse response) {
                        getView().showRecommendFilms(response);
                    }
                });
    }

    @Override
    public void collectWatchlist(int tvListId) {
        // The collect request goes through the repository's deleteWatchlist call. On success, the
        // raw response is passed to onCollectSuccess.
        watchlistRepository.deleteWatchlist(tvListId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(Object response) {
                        deliverResponse((BaseHttpResponse) response);
                    }

                    public void deliverResponse(BaseHttpResponse response) {
                        getView().onCollectSuccess(response);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        // A failed collect reaches the view through showError with the exception
                        // message, after the default handling.
                        getView().showError(e.getMessage());
                    }
                });
    }


    @Override
    public void uncollectWatchlist(int tvListId) {
        // Unfollowing goes through cancelWatchlistFollow. Success goes to onUncollectSuccess, and
        // a failure triggers no view callback here.
        watchlistRepository.cancelWatchlistFollow(tvListId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(Object response) {
                        deliverResponse((BaseHttpResponse) response);
                    }

                    public void deliverResponse(BaseHttpResponse response) {
                        getView().onUncollectSuccess(response);
                    }
                });
    }


    @Override
    public void addFilmToWatchlist(int filmId, int tvlistId) {
        // The film id is passed first and the watchlist id second, both to this action and to the
        // repository call.
        watchlistRepository.addFilmToWatchlist(filmId, tvlistId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(Object response) {
                        deliverResponse((BaseHttpResponse) response);
                    }

                    public void deliverResponse(BaseHttpResponse response) {
                        // The raw response is passed on unchanged, so the view decides what a
                        // successful add looks like.
                        getView().onFilmAdded(response);
                    }
                });
    }

    @Override
    public void removeFilmFromWatchlist(int filmId, int tvlistId) {
        watchlistRepository.removeFilmFromWatchlist(filmId, tvlistId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(Object response) {
                        deliverResponse((BaseHttpResponse) response);
                    }

                    public void deliverResponse(BaseHttpResponse response) {
                        // On success the response body is ignored, and only the film id captured
                        // from the method parameter is reported.
                        getView().onFilmRemoved(filmId);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        // A failure also ends in onFilmRemoved with the same id, after the default
                        // error handling, so this callback alone does not tell the view which
                        // outcome occurred.
                        getView().onFilmRemoved(filmId);
                    }
                });
    }


}
