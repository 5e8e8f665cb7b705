/*
 * Builds the two parent-control web calls, one reading the profile and one saving its settings, as
 * Observables produced by the injected XRequestCreator. The constructor must inject first, because
 * both methods dereference requestCreator. Each method chains the same steps: a POST to a
 * createUrl endpoint with common parameters off, encryption on and a JSON body, then subscribeOn
 * the default scheduler and the inherited responseTransformer.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.children.ParentControlInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import javax.inject.Inject;

import io.reactivex.Observable;

public class ParentControlApi extends ResponseTransformers implements com.dalsaria.cinema.provider.bll.repository.ParentControlApi {
    @Inject
    XRequestCreator requestCreator;

    public ParentControlApi() {
        getBllComponent().inject(this);
    }

    @Override
    public Observable<ParentControlInfoResponse> getParentControlInfo() {
        // subscribeOn moves subscription onto the default scheduler instead of the thread that
        // subscribes.
        return requestCreator.createRequest(WebApi.createUrl("/v112/user/baby_info"))
                .post()
                .setCommonParamsEnabled(false)
                .setEncryptEnabled(true)
                .setBodyFormat("json")
                .observe(ParentControlInfoResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * All seven arguments are sent unchanged as named body fields. birthday stays a long and the
     * times are plain ints, with no unit conversion or range check in this method.
     */
    @Override
    public Observable<BaseHttpResponse> updateParentControl(int userBabyId, String babyName, int sex, long birthday, int singleWatchTime, int stopStartTime, int stopEndTime) {
        return requestCreator.createRequest(WebApi.createUrl("/v112/user/baby_setting"))
                .post()
                .setCommonParamsEnabled(false)
                .setEncryptEnabled(true)
                .addParameter("user_baby_id", userBabyId)
                .addParameter("baby_name", babyName)
                .addParameter("sex", sex)
                .addParameter("birthday", birthday)
                .addParameter("single_watch_time", singleWatchTime)
                .addParameter("stop_start_time", stopStartTime)
                .addParameter("stop_end_time", stopEndTime)
                .setBodyFormat("json")
                .observe(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
