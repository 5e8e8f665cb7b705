/*
 * Declares a single lookup that emits a drama detail list for an int movie id.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.dramadetail.DramaDetailListResponse;

import io.reactivex.Observable;

public interface DramaDetailApi {

    Observable<DramaDetailListResponse> getDramaDetailList(int movieId);

}
