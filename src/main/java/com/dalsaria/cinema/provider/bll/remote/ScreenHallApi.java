/*
 * Wraps five movie-hall channel calls as Observables: listing channels, fetching a channel's info,
 * resources and data, and sending a user operation on a channel. Every call is a POST to a
 * createUrl endpoint with common parameters off, encryption on and a JSON body. Each runs via
 * subscribeOn on the default scheduler and through the inherited responseTransformer. Channel ids
 * and the operation code are sent as strings, not ints.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.ScreenApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ChannelDataResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ChannelResourceResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ScreenAudienceResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ScreenChannelListResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import javax.inject.Inject;

import io.reactivex.Observable;

public class ScreenHallApi extends ResponseTransformers implements ScreenApi {
    @Inject
    XRequestCreator requestCreator;

    public ScreenHallApi() {
        // Injection happens on construction, so each ScreenHallApi gets its creator from the
        // component getBllComponent returns at that time; every method here needs it.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<ScreenChannelListResponse> getScreenChannelList() {
        // Takes no arguments and adds no fields of its own.
        return requestCreator.createRequest(WebApi.createUrl("/v108/movie_hall/channel"))
                .post()
                .setCommonParamsEnabled(false)
                .setEncryptEnabled(true)
                .setBodyFormat("json")
                .observe(ScreenChannelListResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<ScreenAudienceResponse> getScreenAudience(int id) {
        // "" + id converts the int to its decimal text, so id 42 goes out as "42" under
        // movie_hall_channel_id. getChannelResource and getChannelData send the id the same way.
        return requestCreator.createRequest(WebApi.createUrl("/v108/movie_hall/channel_info"))
                .post()
                .setCommonParamsEnabled(false)
                .setEncryptEnabled(true)
                .setBodyFormat("json")
                .addParameter("movie_hall_channel_id", "" + id)
                .observe(ScreenAudienceResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<ChannelResourceResponse> getChannelResource(int id) {
        return requestCreator.createRequest(WebApi.createUrl("/v108/movie_hall/channel_resource"))
                .post()
                .setCommonParamsEnabled(false)
                .setEncryptEnabled(true)
                .setBodyFormat("json")
                .addParameter("movie_hall_channel_id", "" + id)
                .observe(ChannelResourceResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> updateScreenChannel(int id, int operation) {
        // Uses the v109 commit path, while the other four use v108 movie_hall paths. operation is
        // stringified like the id, so id 7 with operation 1 sends "7" and "1".
        return requestCreator.createRequest(WebApi.createUrl("/v109/commit/movie_hall_user"))
                .post()
                .setCommonParamsEnabled(false)
                .setEncryptEnabled(true)
                .setBodyFormat("json")
                .addParameter("movie_hall_channel_id", "" + id)
                .addParameter("operation", "" + operation)
                .observe(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<ChannelDataResponse> getChannelData(int id) {
        // Same request shape as getChannelResource; only the path and the response class differ.
        return requestCreator.createRequest(WebApi.createUrl("/v108/movie_hall/channel_data"))
                .post()
                .setCommonParamsEnabled(false)
                .setEncryptEnabled(true)
                .setBodyFormat("json")
                .addParameter("movie_hall_channel_id", "" + id)
                .observe(ChannelDataResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
