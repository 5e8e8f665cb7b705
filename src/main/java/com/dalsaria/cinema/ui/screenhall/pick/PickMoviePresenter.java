/*
 * Runs movie searches through the injected SearchApi and hands each response to the attached view
 * on the main thread. Every subscription is registered with the base presenter through
 * addDisposable, and errors go to ErrorHandlingSubscriber's own handling.
 */
package com.dalsaria.cinema.ui.screenhall.pick;

import com.dalsaria.cinema.provider.bll.repository.SearchApi;
import com.dalsaria.cinema.provider.dal.net.http.response.PickMovieSearchResultResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class PickMoviePresenter extends BasePresenter<PickMovieContract.SearchView> implements PickMovieContract.SearchPresenter {

    @Inject
    SearchApi movieManager;

    @Inject
    PickMoviePresenter(MvpView view) {
        super(view);
    }

    @Override
    public void searchMovies(String key, int start, int limit){
        movieManager.searchPickMovies(key, start, limit)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object response) {
                        // Each emitted item is cast to PickMovieSearchResultResponse, so an item
                        // of any other type throws ClassCastException here.
                        showResult((PickMovieSearchResultResponse) response);
                    }

                    public void showResult(PickMovieSearchResultResponse response) {
                        getView().showSearchResult(response);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the presenter's addDisposable, so the
                        // request is tracked by the presenter rather than by this subscriber.
                        PickMoviePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                    }
                });
    }
}
