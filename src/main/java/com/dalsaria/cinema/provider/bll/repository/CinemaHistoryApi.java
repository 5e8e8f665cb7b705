/*
 * Declares reading and deleting of cinema history; reads take an offset and a page size, while
 * deletes emit only the shared base response.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.cinemahistory.CinemaHistoryResponse;

import io.reactivex.Observable;

public interface CinemaHistoryApi {

    Observable<BaseHttpResponse> deleteCinemaHistory(int listOffset);

    Observable<CinemaHistoryResponse> getCinemaHistory(int ticketListOffset, int pageSize);

}
