/*
 * Wraps the watchlist server calls: details, comments, films, recommended search, follow and
 * unfollow, grading, and reporting a play source. The constructor has the BLL component inject
 * requestCreator. Each method uses it to build one request, observes it as a response class,
 * subscribes on RxCompatTransformers.defaultScheduler and applies the inherited
 * responseTransformer. Calls on WebApi.createUrl turn caching off and set the new-API flag, while
 * calls on createUrlOld turn caching on. Some methods send numbers as ints and others as strings.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.WatchlistApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendSearchResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistCommentListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistFilmsListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailPlayCountResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Watchlist Remote
 *
 */

public class WatchlistRemote extends ResponseTransformers implements WatchlistApi {
    @Inject
    XRequestCreator requestCreator;

    public WatchlistRemote() {
        // Until this injection runs, requestCreator is null and every request method would throw.
        getBllComponent().inject(this);
    }

    /**
     * The details of the watchlist
     *
     */
    @Override
    public Observable<WatchlistDetailResponse> getWatchlistDetail(int watchlistId) {
        // Posts watchlistId as an int under tvlist_id, with caching off.
        return requestCreator.createRequest(WebApi.createUrl("/v108/tvlist/list_detail"))
                .post()
                .setFormat("json")
                .setCacheable(false)
                .setUseNewApi(true)
                .addParameter("tvlist_id", watchlistId)
                .observe(WatchlistDetailResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * List all the comments
     *
     */
    @Override
    public Observable<WatchlistCommentListResponse> getWatchlistComments(int watchlistId, int page, int pageSize) {
        // Builds the same request as WatchlistCommentRemote.getCommentList: old API, cacheable,
        // with tvlist_id, page and page_size as ints.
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

    /**
     * List of films in watchlist
     *
     */
    @Override
    public Observable<WatchlistFilmsListResponse> getWatchlistFilms(int watchlistId, int page, int pageSize) {
        // Appending "" turns each int into a String before it is added, so the values go out as
        // text, for example watchlistId 42 as "42"; other methods here pass the ints directly.
        return requestCreator.createRequest(WebApi.createUrl("/v108/tvlist/list_tvs"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .setFormat("json")
                .addParameter("tvlist_id", watchlistId + "")
                .addParameter("page", page + "")
                .addParameter("page_size", pageSize + "")
                .observe(WatchlistFilmsListResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * Recommended search results
     *
     */
    @Override
    public Observable<RecommendSearchResponse> getRecommendSearch(int page, int pageSize) {
        // A GET that sends pageSize under the key num instead of page_size, with both values as
        // strings.
        return requestCreator.createRequest(WebApi.createUrl("/v105/recommend/search"))
                .get()
                .setCacheable(false)
                .setUseNewApi(true)
                .addParameter("page", page + "")
                .addParameter("num", pageSize + "")
                .observe(RecommendSearchResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * Follow a watchlist
     *
     */
    @Override
    public Observable<BaseHttpResponse> deleteWatchlist(int watchlistId) {
        // Posts watchlistId under tvlist_id to the follow path, with caching on.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/follow_tvlist"))
                .post()
                .setFormat("json")
                .setCacheable(true)
                .addParameter("tvlist_id", watchlistId)
                .observe(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * Unfollow a watchlist
     *
     */
    @Override
    public Observable<BaseHttpResponse> cancelWatchlistFollow(int watchlistId) {
        // Uses the cancel-follow path with the same tvlist_id parameter as deleteWatchlist.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/cancel_follow_tvlist"))
                .post()
                .setFormat("json")
                .setCacheable(true)
                .addParameter("tvlist_id", watchlistId)
                .observe(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * Rate a watchlist
     *
     */
    @Override
    public Observable<BaseHttpResponse> addFilmToWatchlist(int watchlistId, int filmId) {
        // filmId is sent under the key score to the grade path, so the value passed as filmId is
        // what the server receives as the grade.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/list_grade"))
                .post()
                .setFormat("json")
                .setCacheable(true)
                .addParameter("tvlist_id", watchlistId)
                .addParameter("score", filmId)
                .observe(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * Reports the play source of a title within a watchlist
     *
     */
    @Override
    public Observable<BaseHttpResponse> removeFilmFromWatchlist(int script_id, int ref) {
        // Sends script_id as tv_id and ref as tvlist_id. The reply is parsed as
        // MovieDetailPlayCountResponse and emitted with the declared BaseHttpResponse type.
        return requestCreator.createRequest(WebApi.createUrlOld("/v112/tv/play_source"))
                .post()
                .setCacheable(true)
                .setFormat("json")
                .addParameter("tv_id", script_id)
                .addParameter("tvlist_id", ref)
                .observe(MovieDetailPlayCountResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
