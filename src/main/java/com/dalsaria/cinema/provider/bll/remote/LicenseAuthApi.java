/*
 * Posts a license authentication request to a server whose base URL the caller supplies, and
 * returns the parsed AuthenticateEntity on the default scheduler.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.AuthenticateApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.entity.splash.AuthenticateEntity;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LicenseAuthApi extends ResponseTransformers implements AuthenticateApi {

    @Inject
    XRequestCreator requestCreator;

    public LicenseAuthApi() {
        // authenticate dereferences requestCreator, and only this injection sets it.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<AuthenticateEntity> authenticate(String authenticate_url, String channel_code, String version, String userId, String deviceId) {
        // The fixed path is appended to authenticate_url by plain concatenation, so the base must
        // not end with a slash, and a null base produces a URL that starts with "null". Unlike the
        // other APIs here, the stream is not composed with responseTransformer(), so subscribers
        // receive the AuthenticateEntity exactly as parsed.
        return requestCreator.createRequest(authenticate_url + "/v1/facserver/license/spauth")
                .post()
                .withCommonParams(true)
                .withHeaders(true)
                .setRetryCount(2L)
                .addParameter("channel_code", channel_code)
                .addParameter("version", version)
                .addParameter("user_id", userId)
                .addParameter("device_id", deviceId)
                .setFormat("json")
                .parseAs(AuthenticateEntity.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler());
    }
}
