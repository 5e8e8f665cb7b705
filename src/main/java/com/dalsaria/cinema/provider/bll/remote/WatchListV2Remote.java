/*
 * Fetches data for the second watch-list screen: TV recommendations, user card info, sign-in
 * configuration and creation, the DIY tag list, and paged plate data. The constructor has
 * requestCreator injected first. Each method then builds a request on WebApi.createUrl with
 * caching and common parameters turned off and the new-API flag set. It subscribes on
 * RxCompatTransformers.defaultScheduler and applies the inherited responseTransformer.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.WatchListV2Api;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2CardInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2DataResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2DivTagResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SetSignInResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SignInResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2TvRecommendResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Every call except requestData sends no parameters, and the calls differ only in path and response
 * class.
 */
public class WatchListV2Remote extends ResponseTransformers implements WatchListV2Api {
    @Inject
    XRequestCreator requestCreator;

    public WatchListV2Remote() {
        // Must run before any request method, since each of them dereferences requestCreator.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<WatchListV2TvRecommendResponse> requestTvRecommend() {
        // Every call in this class sets setCommonParamsEnabled(false) in the same place in the
        // chain, so a change to that setting has to be made in each method.
        return requestCreator.createRequest(WebApi.createUrl("/v108/tvlist/tv_recommend"))
                .post()
                .setCacheable(false)
                .setCommonParamsEnabled(false)
                .setUseNewApi(true)
                .setFormat("json")
                .observe(WatchListV2TvRecommendResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<WatchListV2CardInfoResponse> requestCardInfo() {
        return requestCreator.createRequest(WebApi.createUrl("/v108/user/card_info"))
                .post()
                .setCacheable(false)
                .setCommonParamsEnabled(false)
                .setUseNewApi(true)
                .setFormat("json")
                .observe(WatchListV2CardInfoResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<WatchListV2SetSignInResponse> requestSetSignIn() {
        // Differs from requestSignIn only in the last path segment, create here and config there;
        // both are POSTs with no parameters.
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/sign_in/create"))
                .post()
                .setCacheable(false)
                .setCommonParamsEnabled(false)
                .setUseNewApi(true)
                .setFormat("json")
                .observe(WatchListV2SetSignInResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<WatchListV2SignInResponse> requestSignIn() {
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/sign_in/config"))
                .post()
                .setCacheable(false)
                .setCommonParamsEnabled(false)
                .setUseNewApi(true)
                .setFormat("json")
                .observe(WatchListV2SignInResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<WatchListV2DivTagResponse> requestDivTags() {
        // The only GET in this class, so no JSON format is set.
        return requestCreator.createRequest(WebApi.createUrl("/v108/tvlist/diy_tag_list"))
                .get()
                .setCacheable(false)
                .setCommonParamsEnabled(false)
                .setUseNewApi(true)
                .observe(WatchListV2DivTagResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<WatchListV2DataResponse> requestData(int filter, int page, int size) {
        // size is sent twice, under size and under page_size, and filter is sent as a string. For
        // example, requestData(1, 2, 20) sends page=2, size=20, page_size=20 and personalized="1".
        return requestCreator.createRequest(WebApi.createUrl("/v130/movies/plates"))
                .post()
                .setCacheable(false)
                .setCommonParamsEnabled(false)
                .setUseNewApi(true)
                .setFormat("json")
                .addParameter("page", page)
                .addParameter("size", size)
                .addParameter("page_size", size)
                .addParameter("personalized", String.valueOf(filter))
                .observe(WatchListV2DataResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
