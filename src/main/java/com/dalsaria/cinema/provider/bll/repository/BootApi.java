/*
 * Declares one parameterless call whose Observable emits the boot recommendation response.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.boot.BootRecommendResponse;

import io.reactivex.Observable;

public interface BootApi {


    Observable<BootRecommendResponse> getBootRecommend();

}
