/*
 * Fetches a page of recommended search results as an Observable, using a GET to a createUrl
 * endpoint with common parameters off and encryption on. Injection in the constructor must precede
 * the call.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendSearchResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import javax.inject.Inject;

import io.reactivex.Observable;

public class RecommendSearchApi extends ResponseTransformers implements com.dalsaria.cinema.provider.bll.repository.SearchApi2 {
    @Inject
    XRequestCreator requestCreator;

    public RecommendSearchApi() {
        getBllComponent().inject(this);
    }

    @Override
    public Observable<RecommendSearchResponse> getRecommendSearchResults(int page, int size) {
        // page and size are turned into strings before being added, so page 2 with size 20 sends
        // "2" and "20" under page and num.
        return requestCreator.createRequest(WebApi.createUrl("/v105/recommend/search"))
                .get()
                .setCommonParamsEnabled(false)
                .setEncryptEnabled(true)
                .addParameter("page", page + "")
                .addParameter("num", size + "")
                .observe(RecommendSearchResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
