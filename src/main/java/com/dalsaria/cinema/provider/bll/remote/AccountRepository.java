/*
 * Builds the account-related HTTP requests as RxJava Observables through the injected
 * XRequestCreator: the background image, the VIP level, and the two sign-in calls. Each method
 * describes one request, runs it on the default compat scheduler and passes it through the
 * inherited responseTransformer. Only the VIP level call has a side effect: its result is written
 * onto the current user, the user session is reset and a ResetEvent is broadcast.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.MemberApi;
import com.dalsaria.cinema.provider.bll.rxevents.ResetEvent;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipLevelInfoEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountBgResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.VipLevelInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SetSignInResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SignInResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.rx.RxBus;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Account requests: background image, VIP level and sign-in.
 */
public class AccountRepository extends ResponseTransformers implements MemberApi {
    public static final String TAG = "a";

    @Inject
    XRequestCreator requestCreator;

    /**
     * The component injects requestCreator here, so it is set before any request method can run.
     * Calling a request method on an instance that skipped this would dereference a null field.
     */
    public AccountRepository() {
        getBllComponent().inject(this);
    }


    @Override
    public Observable<AccountBgResponse> requestAccountBg() {
        // A plain GET with no parameters; unlike the other calls it leaves cacheability and format
        // at the request creator's defaults.
        return requestCreator.createRequest(WebApi.createUrl("/v107/file/get_bg_img"))
                .get()
                .setUseNewApi(true)
                .observe(AccountBgResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<VipLevelInfoEntity> getVipLevelInfo() {
        // Caching is turned off, so every subscription hits the server and refreshes the stored
        // user through handleVipLevelInfo.
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/level_info"))
                .post()
                .setFormat("json")
                .setUseNewApi(true)
                .setCacheable(false)
                .observe(VipLevelInfoResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(response -> handleVipLevelInfo(response));
    }

    /**
     * Stores the received VIP level on the current user and broadcasts the change.
     */
    private static VipLevelInfoEntity handleVipLevelInfo(VipLevelInfoResponse response) throws Exception {
        // data may be null; in that case the user keeps its old level and name, but the session
        // clear, user reset and event below still run.
        VipLevelInfoEntity data = response.getData();
        User user = UserHelper.getUser();
        if (data != null && data.getLevel_info() != null) {
            user.setVip_level(data.getLevel_info().getLevel());
            user.setVip_name(data.getLevel_info().getName());
        }
        // The session is cleared before the user is stored again, and the ResetEvent is posted
        // only after setUser, so bus listeners that read the user see the new VIP fields.
        AppContext.getInstance().bllComponent.getUserSession().clear();
        AppContext.getInstance().setUser(user);
        RxBus.getInstance().post(new ResetEvent());
        return data;
    }

    /**
     * This request and requestSignIn build the same chain and differ only in path and response
     * type.
     */
    @Override
    public Observable<WatchListV2SetSignInResponse> requestSetSignIn() {
        // Common parameters are disabled for both sign-in calls, so only what the request creator
        // adds by default is sent with this POST.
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

}
