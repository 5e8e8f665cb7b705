/*
 * Loads the search types and film results through the injected SearchApi and delivers each reply
 * to the view on the main scheduler. Every request hands its Disposable to the base presenter's
 * addDisposable as soon as it subscribes. A tag search with an empty tag falls back to the plain
 * type search. Both searches pass null to the view when they fail.
 */
package com.dalsaria.cinema.ui.searchtag;

import com.dalsaria.cinema.provider.bll.repository.SearchApi;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 *    搜索Presenter
 */
public class SearchTagPresenter extends BasePresenter<SearchTagContract.View> implements SearchTagContract.Presenter {

    /**
     * Set by a members injector after the constructor has run, so it is still null inside the
     * constructor. It is package-private so that injector can assign it.
     */
    @Inject
    SearchApi repository;

    @Inject
    SearchTagPresenter(MvpView view) {
        super(view);
    }

    /**
     * 加载搜索类型
     */
    @Override
    public void loadSearchTypes() {
        repository.requestSearchTypes().observeOn(RxCompatTransformers.mainScheduler()).subscribe(
                new ErrorHandlingSubscriber<SearchTypeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered on subscribe, before any reply arrives.
                        SearchTagPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(SearchTypeResponse response) {
                        // reset() runs on the response before the view gets it, so the view only
                        // sees the object after that call.
                        response.reset();
                        getView().showSearchTypes(response);
                    }
                });
    }

    /**
     * 根据类型搜索影片
     */
    @Override
    public void searchFilms(String typeId, String sortType, final int page, int num) {
        repository.requestSearch(typeId, sortType, page, num).observeOn(RxCompatTransformers.mainScheduler()).subscribe(
                new ErrorHandlingSubscriber<SearchResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        SearchTagPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(SearchResultResponse response) {
                        getView().showSearchResults(response);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // On failure the view gets null before the inherited error handling runs,
                        // so showSearchResults must accept a null response.
                        getView().showSearchResults(null);
                        super.onError(e);
                    }
                });
    }

    @Override
    public void searchFilmsByTag(String typeId, String sortType, String tagId, final int page, int num) {
        // An empty tag id, as judged by FormatUtil.isEmpty, drops the tag and runs searchFilms
        // with the same type, sort, page and size. Otherwise the tag-specific request is made.
        if (FormatUtil.isEmpty(tagId)) {
            searchFilms(typeId, sortType, page, num);
        } else {
            repository.requestSearchResultByTag(typeId, sortType, tagId, page, num).observeOn(RxCompatTransformers.mainScheduler()).subscribe(
                    new ErrorHandlingSubscriber<SearchResultResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            SearchTagPresenter.this.addDisposable(d);
                        }

                        @Override
                        public void doNext(SearchResultResponse response) {
                            getView().showSearchResults(response);
                        }

                        @Override
                        public void onError(RxCompatException e) {
                            // Same failure order as searchFilms: null reaches the view first, then
                            // the inherited handler runs.
                            getView().showSearchResults(null);
                            super.onError(e);
                        }
                    });
        }
    }
}
