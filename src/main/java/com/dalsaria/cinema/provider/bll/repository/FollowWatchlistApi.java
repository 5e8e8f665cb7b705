/*
 * Declares following a watchlist and cancelling either one follow by id or all follows at once.
 * Both cancel forms emit the same response type.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.followlist.AccountCancelWatchListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.followlist.AccountFollowWatchListResponse;

import io.reactivex.Observable;

public interface FollowWatchlistApi {

    Observable<AccountFollowWatchListResponse> followWatchlist(int parentCode, int FilmId);

    Observable<AccountCancelWatchListResponse> cancelWatchlistFollowById(int parentCode);

    Observable<AccountCancelWatchListResponse> cancelAllWatchlistFollows();
}
