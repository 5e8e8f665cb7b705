/*
 * Fetches the personal account record from "/v123/user/personal" as an Observable of
 * AccountResponse. The constructor injects the request creator through the component.
 * getPersonalAccount then builds an uncached JSON POST on the new API, subscribes on the default
 * scheduler and passes the stream through the shared response transformer.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.AccountInfoApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import javax.inject.Inject;

import io.reactivex.Observable;

public class AccountRemoteImpl extends ResponseTransformers implements AccountInfoApi {

    @Inject
    XRequestCreator requestCreator;

    public AccountRemoteImpl() {
        // Fills requestCreator, which getPersonalAccount dereferences, so this injection must
        // finish before any request is built.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<AccountResponse> getPersonalAccount() {
        return requestCreator
                .createRequest(WebApi.createUrl("/v123/user/personal"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .setContentType("json")
                .observe(AccountResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
