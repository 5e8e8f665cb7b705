/*
 * Each public method starts a new request on the injected SearchApi and subscribes at once.
 * Results are moved to the main scheduler before the matching View method is called, so view
 * updates happen on that scheduler. Every subscription's Disposable goes to the base presenter
 * through addDisposable. Errors are left to ErrorHandlingSubscriber, because none of the three
 * subscribers replaces its error handling.
 */
package com.dalsaria.cinema.ui.search;

import com.dalsaria.cinema.provider.bll.repository.SearchApi;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendTvResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Requests search types, results and recommendations from SearchApi and hands each response to the
 * View on the main scheduler.
 */
public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    /**
     * Set by field injection after the constructor has run, so it is still null inside the
     * constructor. Every load method needs injection to be finished first.
     */
    @Inject
    SearchApi searchRepository;


    /**
     * The MvpView is handed to BasePresenter, which provides getView() to the result callbacks
     * below.
     */
    @Inject
    SearchPresenter(MvpView mvpView) {
        super(mvpView);
    }


    @Override
    public void loadSearchTypes() {
        // Nothing here stops a second request while one is running, so two calls give two
        // responses and two view updates, in arrival order.
        searchRepository.requestSearchTypes()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<SearchTypeResponse>() {
                    @Override
                    public void doNext(SearchTypeResponse searchTypeEntity) {
                        onResult(searchTypeEntity);
                    }

                    // Passing the Disposable to the base presenter keeps a handle on the running
                    // request there, instead of leaving it only inside this subscriber.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    public void onResult(SearchTypeResponse searchTypeEntity) {
                        // reset() runs before the view sees the response, so the view shows the
                        // response as it is after reset.
                        searchTypeEntity.reset();
                        getView().showSearchTypes(searchTypeEntity);

                    }
                });
    }

    @Override
    public void search(String name, String type, int user, int page) {
        searchRepository.requestSearch(name, type, user, page)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<SearchResultResponse>() {
                    @Override
                    public void doNext(SearchResultResponse searchResultResponse) {
                        onResult(searchResultResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);

                    }

                    public void onResult(SearchResultResponse searchTypeEntity) {
                        getView().showSearchResult(searchTypeEntity);
                    }

                    // This only delegates to super, so search errors are handled exactly as in the
                    // other two loads.
                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loadRecommendTv() {
        // Like the other loads, this takes no arguments and fetches again on each call; no result
        // is cached here.
        searchRepository.requestRecommendTv()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<RecommendTvResponse>() {
                    @Override
                    public void doNext(RecommendTvResponse searchRecommendTvEntity) {
                        onResult(searchRecommendTvEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    public void onResult(RecommendTvResponse searchRecommendTvEntity) {
                        getView().showRecommendTv(searchRecommendTvEntity);
                    }
                });
    }
}
