/*
 * Reads and clears a user's movie hall history through two POST requests built with createUrl,
 * with common params off and headers on. Each reply is parsed into its own response type,
 * subscribes on the default scheduler and passes through responseTransformer(). The two methods
 * share only the injected requestCreator and can be called in any order.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.CinemaHistoryApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.cinemahistory.CinemaHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 影院记录API集合
 */

public class MovieHallHistoryApi extends ResponseTransformers implements CinemaHistoryApi {
    @Inject
    XRequestCreator requestCreator;

    public MovieHallHistoryApi() {
        // Both request methods dereference requestCreator, and only this injection sets it.
        getBllComponent().inject(this);
    }

    /**
     * 查询用户影厅历史记录
     */
    @Override
    public Observable<CinemaHistoryResponse> getCinemaHistory(int page, int pageSize) {
        // page and page_size are forwarded without bounds checks, so the caller decides the
        // paging, and an out-of-range page yields whatever the server returns.
        return requestCreator
                .createRequest(WebApi.createUrl("/v110/user/movie_hall_history"))
                .post()
                .withCommonParams(false)
                .withHeaders(true)
                .setFormat("json")
                .addParameter("page", page)
                .addParameter("page_size", pageSize)
                .parseAs(CinemaHistoryResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());

    }

    /**
     * 清除用户影厅历史记录
     */
    @Override
    public Observable<BaseHttpResponse> deleteCinemaHistory(int movie_hall_channel_id) {
        // Clears history for the single movie_hall_channel_id passed in. The reply is parsed only
        // as BaseHttpResponse, so callers get no payload beyond what that base type holds.
        return requestCreator
                .createRequest(WebApi.createUrl("/v110/user/clear_movie_hall_history"))
                .post()
                .withCommonParams(false)
                .withHeaders(true)
                .setFormat("json")
                .addParameter("movie_hall_channel_id", movie_hall_channel_id)
                .parseAs(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
