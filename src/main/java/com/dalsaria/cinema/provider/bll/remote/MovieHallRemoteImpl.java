/*
 * Loads movie-hall data: recommended channels, the home recommendation block, and a paged channel
 * list filtered by type. All three calls go through the injected request creator on the new API
 * and parse into their own response class. Each then subscribes on the default scheduler and
 * passes through the shared response transformer. The recommended-channel call is an uncached JSON
 * POST, while the home and list calls are GETs and only the list call turns caching on.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.TogetherLookApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.togetherlook.ProjectionHallResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.togetherlook.RecommendChannelResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.togetherlook.RecommendHomeResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import javax.inject.Inject;

import io.reactivex.Observable;

public class MovieHallRemoteImpl extends ResponseTransformers implements TogetherLookApi {

    @Inject
    XRequestCreator requestCreator;

    public MovieHallRemoteImpl() {
        // Sets requestCreator before any request method can run, since each one dereferences it.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<RecommendChannelResponse> requestRecommendChannel() {
        return requestCreator
                .createRequest(WebApi.createUrl("/v110/movie_hall/recommend_channel"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .setContentType("json")
                .observe(RecommendChannelResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<RecommendHomeResponse> requestRecommendHome() {
        // No setCacheable call here, so caching stays at whatever the request builder defaults to.
        return requestCreator
                .createRequest(WebApi.createUrl("/v110/movie_hall/index_recommend_channel"))
                .get()
                .setUseNewApi(true)
                .observe(RecommendHomeResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<ProjectionHallResponse> requestProjectionHall(int type, int page, int pageSize) {
        // Each int is concatenated onto an empty string before it is added, so type 2, page 1 and
        // pageSize 20 are sent as "2", "1" and "20".
        return requestCreator
                .createRequest(WebApi.createUrl("/v110/movie_hall/channel_list"))
                .get()
                .setCacheable(true)
                .setUseNewApi(true)
                .addParameter("type", "" + type)
                .addParameter("page", "" + page)
                .addParameter("page_size", "" + pageSize)
                .observe(ProjectionHallResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
