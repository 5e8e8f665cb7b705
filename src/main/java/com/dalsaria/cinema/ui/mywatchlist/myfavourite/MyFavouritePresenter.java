/*
 * Drives the favourites screen by turning each contract request into a FavoriteApi call, whose
 * result is delivered on the main scheduler and forwarded to the view. Every subscription
 * registers its Disposable through BasePresenter.addDisposable. Only loading the list shows and
 * cancels a loading dialog; removal, clearing and sharing report their results without one. The
 * service field is set by member injection after construction, so no request method may run before
 * the factory has finished injecting.
 */
package com.dalsaria.cinema.ui.mywatchlist.myfavourite;

import android.util.Log;

import com.dalsaria.cinema.provider.bll.repository.FavoriteApi;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyFavouriteResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;

import javax.inject.Inject;

public class MyFavouritePresenter extends BasePresenter<MyFavouriteContract.View> implements MyFavouriteContract.Presenter {

    private static final String LOG_TAG = MyFavouritePresenter.class.getSimpleName();
    /**
     * Filled by MyFavouritePresenterMembersInjector, not by the constructor, so it is null until
     * the factory has injected members.
     */
    @Inject
    FavoriteApi service;

    @Inject
    MyFavouritePresenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadMyFavouriteList(int page, int pageSize) {
        // The dialog opens before the request starts, and it is cancelled on both the success and
        // the error path below.
        getView().showLoadingDialog("");
        Log.d(LOG_TAG, "getMyFavouritelist() called getLoader: page = [" + page + "], pageSize = [" + pageSize + "]");

        service.getMyFavorites(page, pageSize)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        // The cast assumes the stream emits a MyFavouriteResponse; any other item
                        // type would throw ClassCastException here.
                        onFavouritesLoaded((MyFavouriteResponse) o);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable s) {
                        MyFavouritePresenter.this.addDisposable(s);
                    }

                    public void onFavouritesLoaded(MyFavouriteResponse response) {
                        // The list is handed to the view before the dialog is dismissed, so the
                        // dialog stays up until the data has been passed on.
                        getView().showFavourites(response);
                        getView().cancelLoadingDialog();
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // The base handler runs first, then the dialog is cancelled so that a
                        // failed load does not leave it on screen.
                        super.onError(e);
                        getView().cancelLoadingDialog();
                    }
                });
    }

    @Override
    public void removeMyFavourite(int tvId) {
        service.deleteFavorite(tvId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        // There is no onError override here, so failures get only
                        // ErrorHandlingSubscriber's default handling and the view's onRemoved is
                        // not called.
                        onRemoved((BaseHttpResponse) o);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable s) {
                        MyFavouritePresenter.this.addDisposable(s);
                    }

                    public void onRemoved(BaseHttpResponse response) {
                        getView().onRemoved(response);
                    }
                });
    }

    @Override
    public void clearFavourites() {
        service.clearFavorites()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        onCleared((BaseHttpResponse) o);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable s) {
                        MyFavouritePresenter.this.addDisposable(s);
                    }

                    public void onCleared(BaseHttpResponse response) {
                        getView().onCleared(response);
                    }
                });
    }

    @Override
    public void shareWatchlist(int tvId, int isShare) {
        Logger.d(LOG_TAG, "shareWatchlist() called getLoader: tvlistId = [" + tvId + "], isShare = [" + isShare + "]");

        // The second argument is passed through unchanged from isShare; no range check is made
        // here.
        service.updateFavorite(tvId, isShare)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        onShared((BaseHttpResponse) o);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable s) {
                        MyFavouritePresenter.this.addDisposable(s);
                    }

                    public void onShared(BaseHttpResponse response) {
                        getView().onShared(response);
                    }
                });
    }
}
