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

import io.reactivex.z;

/**
 * Watchlist Remote
 *
 */

public class WatchlistRemote extends ResponseTransformers implements WatchlistApi {
    @Inject
    XRequestCreator requestCreator;

    /**
     * Injects in the constructor so requestCreator is assigned before any call.
     */
    public WatchlistRemote() {
        getComponent().injectMembers(this);
    }

    /**
     * The details of the watchlist
     *
     */
    @Override
    public z<WatchlistDetailResponse> getWatchlistDetail(int watchlistId) {
        // Sends the int watchlistId directly as tvlist_id. getWatchlistFilms sends the same id as
        // a string.
        return requestCreator.createRequest(WebApi.createUrl("/v108/tvlist/list_detail"))
                .f()
                .f("json")
                .a(false)
                .e(true)
                .b("tvlist_id", watchlistId)
                .a(WatchlistDetailResponse.class)
                .c(RxCompatTransformers.defaultScheduler())
                .a(responseTransformer());
    }

    /**
     * List all the comments
     *
     */
    @Override
    public z<WatchlistCommentListResponse> getWatchlistComments(int watchlistId, int page, int pageSize) {
        // Same endpoint and parameters as WatchlistCommentRemote.getCommentList, so a change to
        // one should be made to the other.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/list_comment"))
                .f()
                .a(true)
                .f("json")
                .b("tvlist_id", watchlistId)
                .b("page", page)
                .b("page_size", pageSize)
                .a(WatchlistCommentListResponse.class)
                .c(RxCompatTransformers.defaultScheduler())
                .a(responseTransformer());

    }

    /**
     * List of films in watchlist
     *
     */
    @Override
    public z<WatchlistFilmsListResponse> getWatchlistFilms(int watchlistId, int page, int pageSize) {
        // Ids and paging are sent as strings here; for example, watchlistId 12 becomes "12", while
        // getWatchlistDetail sends the int itself.
        return requestCreator.createRequest(WebApi.createUrl("/v108/tvlist/list_tvs"))
                .f()
                .a(false)
                .e(true)
                .f("json")
                .b("tvlist_id", watchlistId + "")
                .b("page", page + "")
                .b("page_size", pageSize + "")
                .a(WatchlistFilmsListResponse.class)
                .c(RxCompatTransformers.defaultScheduler())
                .a(responseTransformer());
    }

    /**
     * Recommended search results
     *
     */
    @Override
    public z<RecommendSearchResponse> getRecommendSearch(int page, int pageSize) {
        // pageSize goes out under "num", not "page_size". Both values are sent as strings; for
        // example, page 1 becomes "1".
        return requestCreator.createRequest(WebApi.createUrl("/v105/recommend/search"))
                .e()
                .a(false)
                .e(true)
                .b("page", page + "")
                .b("num", pageSize + "")
                .a(RecommendSearchResponse.class)
                .c(RxCompatTransformers.defaultScheduler())
                .a(responseTransformer());
    }

    /**
     * Follow a watchlist
     *
     */
    @Override
    public z<BaseHttpResponse> deleteWatchlist(int watchlistId) {
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/follow_tvlist"))
                .f()
                .f("json")
                .a(true)
                .b("tvlist_id", watchlistId)
                .a(BaseHttpResponse.class)
                .c(RxCompatTransformers.defaultScheduler())
                .a(responseTransformer());
    }

    /**
     * Unfollow a watchlist
     *
     */
    @Override
    public z<BaseHttpResponse> cancelWatchlistFollow(int watchlistId) {
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/cancel_follow_tvlist"))
                .f()
                .f("json")
                .a(true)
                .b("tvlist_id", watchlistId)
                .a(BaseHttpResponse.class)
                .c(RxCompatTransformers.defaultScheduler())
                .a(responseTransformer());
    }

    /**
     * Rate a watchlist
     *
     */
    @Override
    public z<BaseHttpResponse> addFilmToWatchlist(int watchlistId, int filmId) {
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/list_grade"))
                .f()
                .f("json")
                .a(true)
                .b("tvlist_id", watchlistId)
                .b("score", filmId)
                .a(BaseHttpResponse.class)
                .c(RxCompatTransformers.defaultScheduler())
                .a(responseTransformer());
    }

    /**
     * Reports the play source of a title within a watchlist
     *
     */
    @Override
    public z<BaseHttpResponse> removeFilmFromWatchlist(int script_id, int ref) {
        // script_id is sent as tv_id and ref as tvlist_id.
        return requestCreator.createRequest(WebApi.createUrlOld("/v112/tv/play_source"))
                .f()
                .a(true)
                .f("json")
                .b("tv_id", script_id)
                .b("tvlist_id", ref)
                .a(MovieDetailPlayCountResponse.class)
                .c(RxCompatTransformers.defaultScheduler())
                .a(responseTransformer());
    }
}
