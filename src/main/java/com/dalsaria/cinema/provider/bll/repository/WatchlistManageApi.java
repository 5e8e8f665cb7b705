package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.CreateWatchlistResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyWatchlistResponse;

import io.reactivex.z;

public interface WatchlistManageApi {

    z<CreateWatchlistResponse> createWatchlist();

    /**
     * Paging goes by a list offset, not a page number.
     */
    z<MyWatchlistResponse> getMyWatchlist(int type, int listOffset);
}
