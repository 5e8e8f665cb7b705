/*
 * Declares one paged recommend search whose keyword parameter is an int, not a string.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.RecommendSearchResponse;

import io.reactivex.Observable;

public interface SearchApi2 {

    Observable<RecommendSearchResponse> getRecommendSearchResults(int keyword, int page);
}
