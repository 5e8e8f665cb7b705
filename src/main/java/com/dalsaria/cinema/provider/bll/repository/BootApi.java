package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.boot.BootRecommendResponse;

import io.reactivex.z;

/**
 * Declares a single call that takes no arguments.
 */
public interface BootApi {


    z<BootRecommendResponse> getBootRecommend();

}
