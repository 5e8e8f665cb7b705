/*
 * Runs the two watchlist requests for the activity: loading a page of the user's watchlists and
 * creating a new one. Each observes on the main scheduler, records its Disposable with the base
 * presenter and reports through the view: a page goes to showWatchlist, a created list to
 * showCreateResult, and an error closes the loading dialog.
 */
package com.dalsaria.cinema.ui.mywatchlist;

import android.util.Log;

import com.dalsaria.cinema.provider.bll.repository.WatchlistManageApi;
import com.dalsaria.cinema.provider.dal.net.http.response.CreateWatchlistResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyWatchlistResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MyWatchlistPresenter extends BasePresenter<MyWatchlistContract.View> implements  MyWatchlistContract.Presenter {

    private static final String TAG = "MyWatchlistPresenter";

    @Inject
    WatchlistManageApi watchlistRepository;

    @Inject
    MyWatchlistPresenter(MvpView view) {
        super(view);
    }


    @Override
    public void loadPage(int pageIndex, int pageSize) {
        Log.d(TAG, "getMyWatchlist() called getLoader: page = [" + pageIndex + "], pageSize = [" + pageSize + "]");

        // The dialog opened in onSubscribe is closed either in handleResponse or in onError, which
        // also shows the error's message as a toast.
        watchlistRepository.getMyWatchlist(pageIndex, pageSize)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        MyWatchlistPresenter.this.addDisposable(d);
                        getView().showLoadingDialog("");
                    }

                    @Override
                    public void doNext(Object data) {
                        // Casts the emitted item to MyWatchlistResponse; any other type would
                        // throw ClassCastException.
                        handleResponse((MyWatchlistResponse) data);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        getView().dismissLoading();
                        getView().showToast(e.getMessage());

                    }

                    public void handleResponse(MyWatchlistResponse response) {
                        getView().dismissLoading();
                        getView().showWatchlist(response);
                    }

                });
    }

    @Override
    public void loadWatchlist() {
        // Asks the repository to create a list; no dialog is opened here because the activity
        // shows one before calling, and showCreateResult closes it on success.
        watchlistRepository.createWatchlist().observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        MyWatchlistPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(Object data) {
                        handleCreateResponse((CreateWatchlistResponse) data);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        // Only closes the dialog; unlike loadPage, no toast is shown.
                        getView().dismissLoading();
                    }

                    public void handleCreateResponse(CreateWatchlistResponse response) {
                        getView().showCreateResult(response);
                    }

                });

    }
}
