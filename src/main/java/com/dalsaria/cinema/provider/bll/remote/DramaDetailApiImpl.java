/*
 * Fetches the episode list of one drama as an Observable of DramaDetailListResponse, using the
 * XRequestCreator injected during construction.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.DramaDetailApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.dramadetail.DramaDetailListResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * @desc: 详情api实现
 */
public class DramaDetailApiImpl extends ResponseTransformers implements DramaDetailApi {

    public static final String TAG = "q";

    @Inject
    XRequestCreator requestCreator;

    public DramaDetailApiImpl() {
        // getDramaDetailList dereferences requestCreator, which only this injection sets.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<DramaDetailListResponse> getDramaDetailList(int mSerResId) {
        // This is the only GET in these APIs, and it sets neither common params nor a format. It
        // sends mSerResId as tv_id, subscribes on the default scheduler, and then applies
        // responseTransformer().
        return requestCreator.createRequest(WebApi.createUrlOld("/v105/tv/tv_play/list"))
                .get()
                .addParameter("tv_id", mSerResId)
                .parseAs(DramaDetailListResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
