/*
 * Both requests go through the injected SearchApi and are observed on the main scheduler. Each
 * subscription hands its Disposable to addDisposable, so BasePresenter holds every open request.
 * ErrorHandlingSubscriber passes untyped data to doNext, which casts it to the expected response
 * type before calling the view.
 */
package com.dalsaria.cinema.ui.main.fragment.searchfilm;

import com.dalsaria.cinema.provider.bll.repository.SearchApi;
import com.dalsaria.cinema.provider.bll.repository.SearchApi2;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchLinkResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Loads search types and links and delivers each result to the matching View method on the main
 * scheduler.
 */
public class SearchFilmRecommendPresenter extends BasePresenter<SearchFilmContract.View>
        implements SearchFilmContract.Presenter {

    private static final String TAG = "SearchFilmRecommendPresenter";

    @Inject
    SearchApi searchUseCase;

    @Inject
    SearchApi2 recommendUseCase;

    @Inject
    public SearchFilmRecommendPresenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadSearchTypes() {
        searchUseCase.requestSearchTypes()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object data) {
                        // The cast assumes requestSearchTypes emits a SearchTypeResponse; any
                        // other type throws ClassCastException.
                        doOnNext((SearchTypeResponse) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription with the presenter so it can be disposed along
                        // with the others it holds.
                        addDisposable(d);
                    }

                    public void doOnNext(SearchTypeResponse response) {
                        // reset is applied before the view sees the response, so showSearchTypes
                        // stores the reset form.
                        response.reset();
                        getView().showSearchTypes(response);
                    }
                });
    }

    @Override
    public void loadSearchLinks() {
        searchUseCase.requestSearchLinks()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object data) {
                        doOnNext((SearchLinkResponse) data);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    public void doOnNext(SearchLinkResponse response) {
                        // Passes the response straight through; showSearchLinks reads its data
                        // without a null check.
                        getView().showSearchLinks(response);
                    }

                });
    }
}
