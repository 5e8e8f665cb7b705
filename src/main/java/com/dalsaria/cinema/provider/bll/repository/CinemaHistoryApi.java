package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.cinemahistory.CinemaHistoryResponse;

import io.reactivex.z;

public interface CinemaHistoryApi {

    /**
     * Deletion is addressed by an int named listOffset rather than by an item id.
     */
    z<BaseHttpResponse> deleteCinemaHistory(int listOffset);

    z<CinemaHistoryResponse> getCinemaHistory(int ticketListOffset, int pageSize);

}
