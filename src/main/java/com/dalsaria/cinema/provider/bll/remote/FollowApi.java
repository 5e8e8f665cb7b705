/*
 * Handles account follows: it pages through the accounts a user follows, removes one followed
 * account, or clears all of them. Each method returns an Observable that subscribes on the default
 * scheduler and passes through responseTransformer(). The two single-account calls build their URL
 * with createUrlOld and turn common params on. The clear call uses createUrl with common params
 * off and headers on, and sends no parameters of its own.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.FollowUpApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.followlist.AccountCancelUpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.followup.AccountFollowUpResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * @desc: 关注api实现
 */
public class FollowApi extends ResponseTransformers implements FollowUpApi {

    public static final String TAG = "s";

    @Inject
    XRequestCreator requestCreator;

    public FollowApi() {
        // Every request method dereferences requestCreator, and only this injection sets it.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<AccountFollowUpResponse> followUser(int page, int pageSize) {
        // page and page_size are forwarded as given with no range check, so an empty or
        // out-of-range page is whatever the server replies.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/account/user_follow_up"))
                .post()
                .withCommonParams(true)
                .setFormat("json")
                .addParameter("page", page)
                .addParameter("page_size", pageSize)
                .parseAs(AccountFollowUpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /***
     * 取消一个账号关注
     */
    @Override
    public Observable<AccountCancelUpResponse> cancelFollowUp(int be_user_id) {
        // The account id goes out under the key be_user_id. The reply is parsed into the same
        // AccountCancelUpResponse type that cancelAllFollowUps returns, so callers can handle both
        // alike.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/account/user_follow_user_del"))
                .post()
                .withCommonParams(true)
                .setFormat("json")
                .addParameter("be_user_id", be_user_id)
                .parseAs(AccountCancelUpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /***
     * 清空所有的关注账号
     */
    @Override
    public Observable<AccountCancelUpResponse> cancelAllFollowUps() {
        // This call sends no parameters and takes no argument. It differs from the two calls above
        // only in its URL builder and in its common-params and header settings.
        return requestCreator.createRequest(WebApi.createUrl("/v106/user/follow_user_clear"))
                .post()
                .withCommonParams(false)
                .withHeaders(true)
                .setFormat("json")
                .parseAs(AccountCancelUpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
