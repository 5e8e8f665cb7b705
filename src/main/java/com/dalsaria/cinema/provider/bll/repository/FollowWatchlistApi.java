package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.followlist.AccountCancelWatchListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.followlist.AccountFollowWatchListResponse;

import io.reactivex.z;

/**
 * The follow call takes two ints; only the cancel-by-id call narrows to a single one.
 */
public interface FollowWatchlistApi {

    z<AccountFollowWatchListResponse> followWatchlist(int parentCode, int FilmId);

    z<AccountCancelWatchListResponse> cancelWatchlistFollowById(int parentCode);

    /**
     * Takes no id and applies to every watchlist follow at once.
     */
    z<AccountCancelWatchListResponse> cancelAllWatchlistFollows();
}
