/*
 * Declares star queries: a paged star list, one star's detail, and a paged list of that star's
 * movies. The list calls page with page and limit, and the detail and movie calls key on starId.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.childstar.StarDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.childstar.StarListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.childstar.StarMovieListResponse;

import io.reactivex.Observable;

public interface StarApi {

    /**
     * 演员列表
     */
    Observable<StarListResponse> requestStarList(int page, int limit);


    /**
     * 明星详情
     */
    Observable<StarDetailResponse> requestStarDetail(int starId);


    /**
     * 主演作品
     */
    Observable<StarMovieListResponse> requestStarMovies(int starId, int page, int limit);
}
