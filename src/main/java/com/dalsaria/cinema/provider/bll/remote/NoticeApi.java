/*
 * Fetches the notice message with one POST to a createUrlOld endpoint, serving BootApi's
 * getBootRecommend and returning a BootRecommendResponse.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.BootApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.boot.BootRecommendResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * @desc: 公告api实现
 */
public class NoticeApi extends ResponseTransformers implements BootApi {

    @Inject
    XRequestCreator requestCreator;

    public NoticeApi() {
        // getBootRecommend dereferences requestCreator, and only this injection sets it.
        getBllComponent().inject(this);
    }

    /***
     * 获取公告信息
     */
    @Override
    public Observable<BootRecommendResponse> getBootRecommend() {
        // Nothing is added beyond the common params turned on here. The reply is parsed,
        // subscribes on the default scheduler and then passes through responseTransformer().
        return requestCreator.createRequest(WebApi.createUrlOld("/v101/notice/message"))
                .post()
                .withCommonParams(true)
                .setFormat("json")
                .parseAs(BootRecommendResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

}
