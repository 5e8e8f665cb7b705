/*
 * Reads and edits a single watch list: its details, a page of its titles, its share flag, removing
 * one title, and the follow and unfollow calls. Each method sets up a POST through the injected
 * XRequestCreator and executes it into its response class. It then subscribes on the default
 * scheduler from RxCompatTransformers and composes responseTransformer. getWatchlistFilmsPage is
 * the one method that uses createUrl with setNewApi(true); the other five use createUrlOld with
 * setLegacyApi(true). The constructor injects requestCreator before any method can use it.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.WatchlistDetailApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistFilmsListResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

public class WatchlistDetailRequest extends ResponseTransformers implements WatchlistDetailApi {
    /**
     * Package-private so that WatchlistDetailRequestInjector can assign it.
     */
    @Inject
    XRequestCreator requestCreator;

    public WatchlistDetailRequest() {getBllComponent().inject(this);}

    @Override
    public Observable<WatchlistDetailResponse> getWatchlistDetailById(int tvlistId) {
        // The list id alone is sent, as tvlist_id, and the answer is parsed into
        // WatchlistDetailResponse.
        return requestCreator.createRequest(WebApi.createUrlOld("/v108/tvlist/list_detail")).post().setFormat("json").setLegacyApi(true)
                .addParameter("tvlist_id", tvlistId).execute(WatchlistDetailResponse.class).subscribeOn(RxCompatTransformers.<WatchlistDetailResponse>defaultScheduler())
                .compose(this.<WatchlistDetailResponse>responseTransformer());
    }

    @Override
    public Observable<WatchlistFilmsListResponse> getWatchlistFilmsPage(int tvlistId, int page, int pageSize) {
        // All three values are sent as strings built by concatenation; for example, tvlistId 7,
        // page 1 and pageSize 30 give "7", "1" and "30".
        return requestCreator.createRequest(WebApi.createUrl("/v108/tvlist/list_tvs")).post().setFormat("json").setLegacyApi(false).setNewApi(true).addParameter("tvlist_id", ""+tvlistId)
                .addParameter("page", ""+page).addParameter("page_size", ""+pageSize).execute(WatchlistFilmsListResponse.class).subscribeOn(RxCompatTransformers.<WatchlistFilmsListResponse>defaultScheduler())
                .compose(this.<WatchlistFilmsListResponse>responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> updateWatchlist(int tvlistId, int isShare) {
        // Posts to the same list_share endpoint with the same tvlist_id and is_share fields as
        // FavouriteRequest.updateFavorite, so a change to that endpoint has to be made in both
        // places.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/list_share")).post().setFormat("json").setLegacyApi(true)
                .addParameter("tvlist_id", tvlistId).addParameter("is_share", isShare)
                .execute(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.<BaseHttpResponse>defaultScheduler())
                .compose(this.<BaseHttpResponse>responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> deleteWatchlistFilm(int tvlistId, int tvId) {
        // Sends both tvlist_id and tv_id; neither value is checked here before sending.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/delete_list_tv")).post().setFormat("json").setLegacyApi(true)
                .addParameter("tvlist_id", tvlistId).addParameter("tv_id", tvId)
                .execute(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.<BaseHttpResponse>defaultScheduler())
                .compose(this.<BaseHttpResponse>responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> followWatchlistDetail(int tvlistId) {
        // Only tvlist_id is sent, and the reply is read just as a BaseHttpResponse.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/list_delete")).post().setLegacyApi(true).setFormat("json")
                .addParameter("tvlist_id", tvlistId).execute(BaseHttpResponse.class).subscribeOn(RxCompatTransformers.<BaseHttpResponse>defaultScheduler())
                .compose(this.<BaseHttpResponse>responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> unfollowWatchlistDetail(int tvlistId) {
        // Same single tvlist_id field as followWatchlistDetail; only the endpoint path differs.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/clear_list_tv")).post().setFormat("json").setLegacyApi(true)
                .addParameter("tvlist_id", tvlistId).execute(BaseHttpResponse.class).subscribeOn(RxCompatTransformers.<BaseHttpResponse>defaultScheduler())
                .compose(this.<BaseHttpResponse>responseTransformer());
    }
}
