package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.PickMovieSearchResultResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendTvResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchLinkResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;

import io.reactivex.Observable;

/**
 * Search calls page with offSet and limit. requestSearch and requestSearchResultByTag differ only by the
 * extra words argument.
 */
public interface SearchApi {

    /**
     * 获取搜索类型
     */
    Observable<SearchTypeResponse> requestSearchTypes();

    /**
     * 获取点播搜索结果
     */
    Observable<PickMovieSearchResultResponse> searchPickMovies(String keyWords, int offSet, int limit);

    /**
     * 获取搜索结果
     */
    Observable<SearchResultResponse> requestSearch(String type, String keyWords,int offSet, int limit);

    /**
     * 获取搜索结果
     */
    Observable<SearchResultResponse> requestSearchResultByTag(String type, String keyWords, String words, int offSet, int limit);

    /**
     * 获取热门搜索词
     */
    Observable<SearchLinkResponse> requestSearchLinks();

    /**
     * 获取搜索页面推荐电影
     */
    Observable<RecommendTvResponse> requestRecommendTv();

}
