/*
 * Handles watchlist follows: it pages through the watchlists a user follows, unfollows one by
 * tvlist_id, or clears every follow. The first two calls use createUrlOld with common params on.
 * The clear call uses createUrl with common params off and headers on. Every result subscribes on
 * the default scheduler and passes through responseTransformer().
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.FollowWatchlistApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.followlist.AccountCancelWatchListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.followlist.AccountFollowWatchListResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

public class WatchListFollowApi extends ResponseTransformers implements FollowWatchlistApi {

    public static final String TAG = "u";

    @Inject
    XRequestCreator requestCreator;

    public WatchListFollowApi() {
        // Every request method dereferences requestCreator, and only this injection sets it.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<AccountFollowWatchListResponse> followWatchlist(int page, int pageSize) {
        // page and page_size are forwarded unchecked. This reply is parsed as
        // AccountFollowWatchListResponse, while both cancel calls use
        // AccountCancelWatchListResponse.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/my_follow_tvlist"))
                .post()
                .withCommonParams(true)
                .addParameter("page", page)
                .addParameter("page_size", pageSize)
                .setFormat("json")
                .parseAs(AccountFollowWatchListResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<AccountCancelWatchListResponse> cancelWatchlistFollowById(int tvlist_id) {
        // tvlist_id selects the single watchlist to unfollow. The reply shares its type with
        // cancelAllWatchlistFollows, so callers can handle both the same way.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/cancel_follow_tvlist"))
                .post()
                .withCommonParams(true)
                .setFormat("json")
                .addParameter("tvlist_id", tvlist_id)
                .parseAs(AccountCancelWatchListResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /***
     * 清空所有的关注片单
     */
    @Override
    public Observable<AccountCancelWatchListResponse> cancelAllWatchlistFollows() {
        // This takes no argument and adds no parameters, so the user is not passed explicitly by
        // this method.
        return requestCreator.createRequest(WebApi.createUrl("/v106/tvlist/follow_tvlist_clear"))
                .post()
                .withCommonParams(false)
                .withHeaders(true)
                .setFormat("json")
                .parseAs(AccountCancelWatchListResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
