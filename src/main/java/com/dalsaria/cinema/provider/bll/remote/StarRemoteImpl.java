/*
 * Fetches actor data: a paged actor list, one actor's detail, and a paged list of that actor's
 * titles. Each method issues a cached GET on the new API through the injected request creator and
 * parses the body into its response class. It then subscribes on the default scheduler and applies
 * the shared response transformer.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.StarApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.childstar.StarDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.childstar.StarListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.childstar.StarMovieListResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import javax.inject.Inject;

import io.reactivex.Observable;

public class StarRemoteImpl extends ResponseTransformers implements StarApi {

    @Inject
    XRequestCreator requestCreator;

    public StarRemoteImpl() {
        // requestCreator is set here, before any of the request methods can use it.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<StarListResponse> requestStarList(int page, int pageSize) {
        // app_mode is "1" in children mode and "0" otherwise, read when the call is made. The
        // detail and title-list calls below do not send it.
        return requestCreator
                .createRequest(WebApi.createUrl("/v112/actor/list"))
                .get()
                .setCacheable(true)
                .setUseNewApi(true)
                .addParameter("page", "" + page)
                .addParameter("page_size", "" + pageSize)
                .addParameter("app_mode", SpUtil.isChildrenMode() ? "1" : "0")
                .observe(StarListResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<StarDetailResponse> requestStarDetail(int actorId) {
        // actorId goes out as a string, so 42 becomes "42".
        return requestCreator
                .createRequest(WebApi.createUrl("/v112/actor/detail"))
                .get()
                .setCacheable(true)
                .setUseNewApi(true)
                .addParameter("actor_id", "" + actorId)
                .observe(StarDetailResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<StarMovieListResponse> requestStarMovies(int page, int pageSize, int actorId) {
        // Parameters are added in the order page, page_size, actor_id, all as stringified ints.
        // For example page 1, pageSize 10 and actorId 42 send "1", "10" and "42".
        return requestCreator
                .createRequest(WebApi.createUrl("/v112/actor/tvlist"))
                .get()
                .setCacheable(true)
                .setUseNewApi(true)
                .addParameter("page", "" + page)
                .addParameter("page_size", "" + pageSize)
                .addParameter("actor_id", "" + actorId)
                .observe(StarMovieListResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
