/*
 * Presenter that fetches search types, paged search results and recommendations through SearchApi
 * and hands each response to the attached view on the main scheduler. The Disposable of each of
 * the three subscriptions is registered with the base presenter through addDisposable. Errors are
 * handled by ErrorHandlingSubscriber; only search adds its own error step, so the view learns that
 * a page failed and can clear its loading state.
 */
package com.dalsaria.cinema.ui.main.fragment.selectfilm.view;

import com.dalsaria.cinema.provider.bll.repository.SearchApi;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendTvResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class SelectFilmPresenter extends BasePresenter<SelectFilmContract.SelectFilmViewContract> implements
        SelectFilmContract.SelectFilmPresenterContract {

    @Inject
    SearchApi searchApi;

    /**
     * Created by injection with the MvpView; searchApi is injected as a field, so it is usable
     * only after injection completes.
     */
    @Inject
    SelectFilmPresenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadSearchType() {
        searchApi.requestSearchTypes().observeOn(RxCompatTransformers.mainScheduler()).subscribe(new ErrorHandlingSubscriber<SearchTypeResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                SelectFilmPresenter.this.addDisposable(d);
            }

            @Override
            public void doNext(SearchTypeResponse searchTypeResponse) {
                searchTypeResponse.reset();
                getView().showSearchType(searchTypeResponse);
            }
        });
    }

    @Override
    public void search(String key, String type, int page, int pageSize) {
        // Only the requested page is delivered; the view tracks page numbers and appends each page
        // itself.
        searchApi.requestSearch(key, type, page, pageSize).observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<SearchResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        SelectFilmPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(SearchResultResponse searchResultResponse) {
                        getView().showSearchResult(searchResultResponse);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        //有错误则直接将结果置空一下
                        getView().showSearchResult((SearchResultResponse) null);
                        // A null result is sent first so SelectFilmView clears its loading flag
                        // and, on page 1, shows the no-data view; the base error handling then
                        // runs.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loadRecommend() {
        // Unlike search, no error step of its own is added here.
        searchApi.requestRecommendTv().observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<RecommendTvResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        SelectFilmPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(RecommendTvResponse recommendTvResponse) {
                        getView().showRecommend(recommendTvResponse);
                    }
                });
    }
}
