/*
 * Declares a single call that fetches recommended watchlists for one movie id, delivered as an
 * RxJava Observable.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.RecommendWatchlistResponse;

import io.reactivex.Observable;

public interface RecommendWatchlistApi {
    /**
     * 获取推荐影单
     *
     * @param movieId 电影ID
     */
    Observable<RecommendWatchlistResponse>requestRecommendWatchlist(int movieId);
}
