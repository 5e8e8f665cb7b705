package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.togetherlook.ProjectionHallResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.togetherlook.RecommendChannelResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.togetherlook.RecommendHomeResponse;

import io.reactivex.Observable;

/**
 * requestProjectionHall pages with size and offset and takes a rankId; the other two calls take no
 * arguments.
 */
public interface TogetherLookApi {

    /**
     * 一起喵频道推荐数据
     */
    Observable<RecommendChannelResponse> requestRecommendChannel();

    /**
     * 获取放映厅数据
     */
    Observable<ProjectionHallResponse> requestProjectionHall(int size, int offset, int rankId);

    /**
     * 获取一起喵首页推荐数据
     */
    Observable<RecommendHomeResponse> requestRecommendHome();
}
