package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistFilmsListResponse;

import io.reactivex.z;

/**
 * The follow and unfollow calls take only the list id.
 */
public interface WatchlistDetailApi {

    z<WatchlistDetailResponse> getWatchlistDetailById(int listId);

    z<BaseHttpResponse> updateWatchlist(int listId, int filmId);

    /**
     * Paging is start/limit.
     */
    z<WatchlistFilmsListResponse> getWatchlistFilmsPage(int listId, int start, int limit);

    z<BaseHttpResponse> followWatchlistDetail(int listId);

    z<BaseHttpResponse> deleteWatchlistFilm(int listId, int filmId);

    z<BaseHttpResponse> unfollowWatchlistDetail(int listId);
}
