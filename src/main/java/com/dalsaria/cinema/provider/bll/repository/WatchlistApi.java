package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendSearchResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistCommentListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistFilmsListResponse;

import io.reactivex.z;

/**
 * Several calls here return the same response types as WatchlistDetailApi. Changes to those types
 * affect both interfaces.
 */
public interface WatchlistApi {

    z<WatchlistDetailResponse> getWatchlistDetail(int listId);

    z<RecommendSearchResponse> getRecommendSearch(int length, int size);

    /**
     * Paging takes the last loaded comment id together with a page number.
     */
    z<WatchlistCommentListResponse> getWatchlistComments(int listId, int lastLoadedCommentId, int page);

    /**
     * The only argument is named userId, not listId.
     */
    z<BaseHttpResponse> deleteWatchlist(int userId);

    z<BaseHttpResponse> addFilmToWatchlist(int listId, int filmId);

    /**
     * Paging is offset/limit here, unlike the comment call, which pages by id and page number.
     */
    z<WatchlistFilmsListResponse> getWatchlistFilms(int listId ,int offset,int limit);

    z<BaseHttpResponse> cancelWatchlistFollow(int listId);

    z<BaseHttpResponse> removeFilmFromWatchlist(int listId, int filmId);
}
