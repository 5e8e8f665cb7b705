/*
 * Declares watchlist detail, comments, film paging, recommend search and edit calls. Edits such as
 * deleting, adding or removing films and cancelling a follow emit only the base response.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendSearchResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistCommentListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistFilmsListResponse;

import io.reactivex.Observable;

public interface WatchlistApi {

    Observable<WatchlistDetailResponse> getWatchlistDetail(int listId);

    Observable<RecommendSearchResponse> getRecommendSearch(int length, int size);

    /**
     * Pages comments by the last loaded comment id together with a page number.
     */
    Observable<WatchlistCommentListResponse> getWatchlistComments(int listId, int lastLoadedCommentId, int page);

    /**
     * Takes a user id, while the other edit calls take a list id.
     */
    Observable<BaseHttpResponse> deleteWatchlist(int userId);

    Observable<BaseHttpResponse> addFilmToWatchlist(int listId, int filmId);

    /**
     * Pages films by offset and limit within the given list.
     */
    Observable<WatchlistFilmsListResponse> getWatchlistFilms(int listId ,int offset,int limit);

    Observable<BaseHttpResponse> cancelWatchlistFollow(int listId);

    Observable<BaseHttpResponse> removeFilmFromWatchlist(int listId, int filmId);
}
