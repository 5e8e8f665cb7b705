/*
 * Requests a caller-sized list of recommended watchlists as an Observable. It sends a JSON POST to
 * a createUrlOld endpoint with common parameters on and encryption left at the request's default.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendWatchlistResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import javax.inject.Inject;

import io.reactivex.Observable;

public class RecommendWatchlistApi extends ResponseTransformers implements com.dalsaria.cinema.provider.bll.repository.RecommendWatchlistApi {
    @Inject
    XRequestCreator requestCreator;

    public RecommendWatchlistApi() {
        // Injection must precede requestRecommendWatchlist, which dereferences requestCreator.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<RecommendWatchlistResponse> requestRecommendWatchlist(int size) {
        // size is sent unchanged as the int field page_size, with no check for zero or negative
        // values. The result passes through subscribeOn the default scheduler and the inherited
        // responseTransformer before reaching the caller.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/list_recommend"))
                .post()
                .setCommonParamsEnabled(true)
                .setBodyFormat("json")
                .addParameter("page_size", size)
                .observe(RecommendWatchlistResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
