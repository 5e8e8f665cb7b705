/*
 * Runs the paged search through SearchApi and hands every result, or a null on failure, to the
 * attached view's showSearchResult. Results are observed on the scheduler from
 * RxCompatTransformers.mainScheduler() before they reach the view, and the presenter keeps each
 * subscription's disposable.
 */
package com.dalsaria.cinema.ui.children.secondary;

import com.dalsaria.cinema.provider.bll.repository.SearchApi;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ChildrenSecondaryPresenter extends BasePresenter<ChildrenSecondaryContract.View> implements ChildrenSecondaryContract.Presenter {
    @Inject
    SearchApi searchUseCase;

    @Inject
    ChildrenSecondaryPresenter(MvpView view) {
        super(view);
    }

    @Override
    public void search(String title, String year, int page, int size) {
        searchUseCase.requestSearch(title, year, page, size).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void doNext(Object o) {
                // Each emitted item is cast to SearchResultResponse; an item of any other type
                // throws ClassCastException.
                onSearchResult((SearchResultResponse) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Hands each subscription to the presenter through addDisposable.
                ChildrenSecondaryPresenter.this.addDisposable(d);
            }

            public void onSearchResult(SearchResultResponse searchResultResponse) {
                getView().showSearchResult(searchResultResponse);
            }

            @Override
            public void onError(RxCompatException e) {
                // Sends null so the view clears its loading flag and can request again, then
                // leaves the rest of the error handling to ErrorHandlingSubscriber.
                getView().showSearchResult(null);
                super.onError(e);
            }
        });
    }
}
