/*
 * Drives the look-around screen's network calls. Each public method asks MainApi for an
 * observable, moves delivery to the main scheduler, and subscribes with an ErrorHandlingSubscriber
 * whose Disposable is registered through addDisposable. Results are cast from Object to the
 * expected response type and handed to the view, except the watch-duration upload, which only
 * logs. fetchLookAroundList is the only call guarded by the requesting flag. praiseFilm and
 * fetchReviews both report success through onEmptyData and drop the response.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround;

import com.dalsaria.cinema.provider.bll.repository.MainApi;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundReviewResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.UpDownLookAroundResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class LookAroundFragmentPresenter extends BasePresenter<LookAroundContract.LookAroundView> implements LookAroundContract.LookAroundPresenter {
    @Inject
    MainApi lookAroundRepository;

    /**
     * Set when a list request starts and cleared in its success and error callbacks; while it is
     * true, fetchLookAroundList returns at once, and the other calls ignore it.
     */
    private boolean requesting;

    @Inject
    public LookAroundFragmentPresenter(MvpView mvpView) {
        super(mvpView);
    }

    @Override
    public void fetchLookAroundList(int page, int pagesize) {
        // A second call, say for page 2 while page 1 is pending, is dropped rather than queued, so
        // the caller has to ask again after the first result arrives.
        if (requesting) {
            return;
        }
        requesting = true;

        lookAroundRepository.getLookAround(page, pagesize)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        // Registering the subscription lets the presenter dispose of it along with
                        // its others.
                        LookAroundFragmentPresenter.this.addDisposable(subscription);
                    }

                    @Override
                    public void doNext(Object t) {
                        // The subscriber is untyped, so the value is cast here; any other response
                        // type would throw ClassCastException.
                        onLookAroundLoaded((LookAroundResponse) t);
                    }

                    public void onLookAroundLoaded(LookAroundResponse response) {
                        requesting = false;
                        getView().onLookAroundLoaded(response);
                    }

                    @Override
                    public void onError(RxCompatException compatException) {
                        // Cleared before delegating so a failed page can be requested again; the
                        // base class then does its own error handling.
                        requesting = false;
                        super.onError(compatException);
                    }

                });
    }

    @Override
    public void fetchFilmDetail(int filmId) {
        // No requesting guard here, so review requests for several films can overlap, and each
        // result goes to the view as it arrives.
        lookAroundRepository.getLookAroundReview(filmId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        LookAroundFragmentPresenter.this.addDisposable(subscription);
                    }

                    @Override
                    public void doNext(Object t) {
                        onReviewLoaded((LookAroundReviewResponse) t);
                    }

                    public void onReviewLoaded(LookAroundReviewResponse response) {
                        getView().onReviewLoaded(response);
                    }

                    @Override
                    public void onError(RxCompatException compatException) {
                        super.onError(compatException);
                    }
                });
    }


    @Override
    public void praiseFilm(int filmId) {
        // The response body goes unused; a success only tells the view through onEmptyData.
        lookAroundRepository.getUpDownLookAround(filmId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        LookAroundFragmentPresenter.this.addDisposable(subscription);
                    }

                    @Override
                    public void doNext(Object t) {
                        onUpvoteLoaded((UpDownLookAroundResponse) t);
                    }

                    public void onUpvoteLoaded(UpDownLookAroundResponse response) {
                        getView().onEmptyData();
                    }

                    @Override
                    public void onError(RxCompatException compatException) {
                        super.onError(compatException);
                    }
                });
    }

    @Override
    public void fetchReviews(int filmId) {
        // Uses the Next variant of the up/down request; as in praiseFilm, a success only triggers
        // onEmptyData.
        lookAroundRepository.getUpDownLookAroundNext(filmId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        LookAroundFragmentPresenter.this.addDisposable(subscription);
                    }

                    @Override
                    public void doNext(Object t) {
                        onDownvoteLoaded((UpDownLookAroundResponse) t);
                    }

                    public void onDownvoteLoaded(UpDownLookAroundResponse response) {
                        getView().onEmptyData();
                    }

                    @Override
                    public void onError(RxCompatException compatException) {
                        super.onError(compatException);
                    }
                });
    }


    @Override
    public void reportWatchDuration(int filmId, long duration, int type) {
        // There is no onError override here, so failures go to ErrorHandlingSubscriber's own
        // handling and nothing reaches the view; a success only writes a log line.
        lookAroundRepository.submitLookAroundAction(filmId, duration, type)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        LookAroundFragmentPresenter.this.addDisposable(subscription);
                    }

                    @Override
                    public void doNext(Object t) {
                        onUploaded((BaseHttpResponse) t);
                    }

                    public void onUploaded(BaseHttpResponse response) {
                        Logger.log("Adroll", "upload");
                    }
                });

    }
}
