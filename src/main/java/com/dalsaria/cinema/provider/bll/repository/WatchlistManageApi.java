/*
 * Declares watchlist creation, which takes no arguments, and a listing of watchlists by type and
 * offset.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.CreateWatchlistResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyWatchlistResponse;

import io.reactivex.Observable;

public interface WatchlistManageApi {

    Observable<CreateWatchlistResponse> createWatchlist();

    Observable<MyWatchlistResponse> getMyWatchlist(int type, int listOffset);
}
