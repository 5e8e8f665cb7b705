/*
 * Requests one page of a watchlist's comments from the old API through the injected
 * XRequestCreator and returns it as an Observable. The constructor has the BLL component inject
 * requestCreator, which getCommentList needs before it can build its POST.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.WatchlistCommentApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistCommentListResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * WatchlistComment Remote
 *
 */

public class WatchlistCommentRemote extends ResponseTransformers implements WatchlistCommentApi {
    @Inject
    XRequestCreator requestCreator;

    public WatchlistCommentRemote() {
        // requestCreator is null until this returns.
        getBllComponent().inject(this);
    }

    /**
     * List all the comments
     *
     */
    @Override
    public Observable<WatchlistCommentListResponse> getCommentList(int watchlistId, int page, int pageSize) {
        // Sends watchlistId, page and pageSize as ints, unchanged, with caching on;
        // WatchlistRemote.getWatchlistComments builds the same request.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/list_comment"))
                .post()
                .setCacheable(true)
                .setFormat("json")
                .addParameter("tvlist_id", watchlistId)
                .addParameter("page", page)
                .addParameter("page_size", pageSize)
                .observe(WatchlistCommentListResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
