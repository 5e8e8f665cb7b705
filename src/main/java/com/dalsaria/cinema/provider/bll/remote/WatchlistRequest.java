/*
 * Lists the user's own watch lists page by page and creates a new one. Both methods POST JSON via
 * createUrlOld with setLegacyApi(true) and execute into their response class. They then subscribe
 * on the default scheduler and compose the inherited responseTransformer; the constructor injects
 * requestCreator first.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.WatchlistManageApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.CreateWatchlistResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyWatchlistResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

public class WatchlistRequest extends ResponseTransformers implements WatchlistManageApi {
    /**
     * Package-private so that WatchlistRequestInjector can assign it.
     */
    @Inject
    XRequestCreator requestCreator;

    public WatchlistRequest() {
        getBllComponent().inject(this);
    }

    @Override
    public Observable<MyWatchlistResponse> getMyWatchlist(int page, int pageSize) {
        // page and pageSize are sent as ints under page and page_size, without bounds checks.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/my_list")).post().setLegacyApi(true).setFormat("json")
                .addParameter("page", page).addParameter("page_size", pageSize)
                .execute(MyWatchlistResponse.class).subscribeOn(RxCompatTransformers.<MyWatchlistResponse>defaultScheduler())
                .compose(this.<MyWatchlistResponse>responseTransformer());
    }

    @Override
    public Observable<CreateWatchlistResponse> createWatchlist() {
        // No parameters are sent, so the caller supplies nothing for the new list; the reply is
        // parsed into CreateWatchlistResponse.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/list_create")).post().setLegacyApi(true).setFormat("json")
                .execute(CreateWatchlistResponse.class).subscribeOn(RxCompatTransformers.<CreateWatchlistResponse>defaultScheduler())
                .compose(this.<CreateWatchlistResponse>responseTransformer());
    }
}
