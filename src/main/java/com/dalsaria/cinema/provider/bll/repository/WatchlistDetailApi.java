/*
 * Declares watchlist detail calls keyed by an int list id: fetching detail and paged films, plus
 * follow, unfollow, update and film deletion. Follow, unfollow, update and deletion emit only the
 * base response.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistFilmsListResponse;

import io.reactivex.Observable;

public interface WatchlistDetailApi {

    Observable<WatchlistDetailResponse> getWatchlistDetailById(int listId);

    Observable<BaseHttpResponse> updateWatchlist(int listId, int filmId);

    /**
     * Pages films by start and limit within the given list.
     */
    Observable<WatchlistFilmsListResponse> getWatchlistFilmsPage(int listId, int start, int limit);

    Observable<BaseHttpResponse> followWatchlistDetail(int listId);

    Observable<BaseHttpResponse> deleteWatchlistFilm(int listId, int filmId);

    Observable<BaseHttpResponse> unfollowWatchlistDetail(int listId);
}
