/*
 * Drives the up-owner detail screen by turning each contract call into one UpApi request and
 * routing the typed result to the matching view method. Every request takes the same path:
 * callbacks move to the scheduler from RxCompatTransformers.mainScheduler(), the subscription goes
 * to addDisposable, doNext casts the emitted Object to its response type, and onResponse hands it
 * to getView(). Only loadUpOwner shows and closes a loading dialog and overrides onError to toast
 * the message. The other five methods leave errors to ErrorHandlingSubscriber's own handling.
 * upOwnerInteractor must be injected before any method runs.
 */
package com.dalsaria.cinema.ui.upownerdetail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.UpApi;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SharedWatchlistResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.ShortVideoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.UpCinemaResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.UpOwnerResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class UpOwnerPresenter extends BasePresenter<UpOwnerContract.UpOwnerViewContract> implements UpOwnerContract.UpOwnerPresenterContract {


    /**
     * Set by field injection after the constructor returns (see UpOwnerPresenter_MembersInjector),
     * so it is still null inside the constructor.
     */
    @Inject
    UpApi upOwnerInteractor;

    /**
     * UpOwnerPresenter_Factory supplies the MvpView here and only then injects upOwnerInteractor.
     */
    @Inject
    UpOwnerPresenter(MvpView mvpView) {
        super(mvpView);
    }

    @Override
    public void loadUpOwner(@NonNull int upOwnerId) {
        // observeOn moves only the callbacks to the main scheduler, so the getView() calls happen
        // there. Which thread the request itself runs on is left to the observable that UpApi
        // returns.
        upOwnerInteractor
                .requestUpOwnerInfo(upOwnerId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object value) {
                        // The cast assumes requestUpOwnerInfo emits UpOwnerResponse; any other
                        // type throws ClassCastException here.
                        UpOwnerResponse response = (UpOwnerResponse) value;
                        onResponse(response);
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {
                        // The subscription is registered with the presenter before the dialog
                        // opens, so the presenter holds a handle to the request from the start.
                        UpOwnerPresenter.this.addDisposable(subscription);
                        getView().showLoadingDialog("");
                    }

                    public void onResponse(UpOwnerResponse response) {
                        // The dialog opened in onSubscribe is closed first, so both the success
                        // and the error path end with it closed.
                        getView().cancelLoadingDialog();
                        getView().showUpOwner(response);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // Base handling runs first; then the dialog is closed and the exception
                        // message is shown as a toast.
                        super.onError(e);
                        getView().cancelLoadingDialog();
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void loadSharedWatchlist(@NonNull int upOwnerId, @Nullable int p, @Nullable int num) {
        // Unlike loadUpOwner, no loading dialog is shown and onError is not overridden, so
        // failures get only ErrorHandlingSubscriber's default handling.
        upOwnerInteractor
                .requestSharedWatchlist(upOwnerId, p, num)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object value) {
                        SharedWatchlistResponse response = (SharedWatchlistResponse) value;
                        onResponse(response);
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {
                        UpOwnerPresenter.this.addDisposable(subscription);
                    }

                    public void onResponse(SharedWatchlistResponse response) {
                        getView().showWatchlist(response);
                    }
                });
    }

    @Override
    public void loadShortVideos(@NonNull int upOwnerId, @Nullable int p, @Nullable int num) {
        // p and num go to requestShortVideos unchanged; the response is cast to ShortVideoResponse
        // in doNext, as in the other methods.
        upOwnerInteractor
                .requestShortVideos(upOwnerId, p, num)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object value) {
                        ShortVideoResponse response = (ShortVideoResponse) value;
                        onResponse(response);
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {
                        UpOwnerPresenter.this.addDisposable(subscription);
                    }

                    public void onResponse(ShortVideoResponse response) {
                        getView().showShortVideos(response);
                    }
                });
    }

    @Override
    public void followUpOwner(@NonNull int upOwnerId) {
        // The result goes to showFollowResult as received, without checking it in the presenter,
        // and no dialog or toast is shown.
        upOwnerInteractor
                .requestFollow(upOwnerId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object value) {
                        BaseHttpResponse response = (BaseHttpResponse) value;
                        onResponse(response);
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {
                        UpOwnerPresenter.this.addDisposable(subscription);
                    }

                    public void onResponse(BaseHttpResponse response) {
                        getView().showFollowResult(response);
                    }
                });
    }

    @Override
    public void unfollowUpOwner(@NonNull int upOwnerId) {
        // Mirrors followUpOwner, but uses requestUnfollow and ends in showUnfollowResult.
        upOwnerInteractor
                .requestUnfollow(upOwnerId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object value) {
                        BaseHttpResponse response = (BaseHttpResponse) value;
                        onResponse(response);
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {
                        UpOwnerPresenter.this.addDisposable(subscription);
                    }

                    public void onResponse(BaseHttpResponse response) {
                        getView().showUnfollowResult(response);
                    }
                });
    }

    @Override
    public void loadUpCinemas(@NonNull int upOwnerId, @NonNull int p, @NonNull int num) {
        // Same pattern as loadShortVideos, with p and num passed straight to requestUpCinemas.
        upOwnerInteractor
                .requestUpCinemas(upOwnerId, p, num)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object value) {
                        UpCinemaResponse response = (UpCinemaResponse) value;
                        onResponse(response);
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {
                        UpOwnerPresenter.this.addDisposable(subscription);
                    }

                    public void onResponse(UpCinemaResponse response) {
                        getView().showUpCinemas(response);
                    }
                });
    }
}
