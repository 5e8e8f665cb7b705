/*
 * Fetches one page of the user's VIP orders through the injected XRequestCreator, using the legacy
 * URL builder and legacy signing. The response is parsed into VIPOrderDetailResponse and passed
 * through responseTransformer on the default scheduler.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.VipOrderApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPOrderDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

public class VipOrderRepository extends ResponseTransformers implements VipOrderApi {

    public static final String TAG = "bs";

    @Inject
    XRequestCreator requestCreator;


    public VipOrderRepository() {
        // Injection happens in the constructor, so requestCreator is set before requestOrderDetail
        // can be called.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<VIPOrderDetailResponse> requestOrderDetail(int page, int pageSize) {
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/user/order"))
                .post()
                .setLegacySign(true)
                .setBodyType("json")
                .addParameter("page", page)
                .addParameter("page_size", pageSize)
                .observable(VIPOrderDetailResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
