/*
 * Sends account and family requests to the server through the injected XRequestCreator and returns
 * each reply as an RxJava Observable. The constructor has the BLL component inject requestCreator,
 * and every request method depends on that. Each method builds a request with WebApi.createUrlOld,
 * subscribes on RxCompatTransformers.defaultScheduler and passes the stream through the inherited
 * responseTransformer. Only logoutAccount adds a step: once a response passes the transformer,
 * clearLoginState wipes local user data, the token and the stored children settings, and posts a
 * logged-out event on RxBus before handing the response on.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.AccountSessionApi;
import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountBindResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountLogoutResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountUnbindResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.family.FamilyExitResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.family.FamilyUnbindResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.xlog.Logger;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Account Remote
 *
 */

public class AccountRemote extends ResponseTransformers implements AccountSessionApi {
    /**
     * Tag given to Logger when clearLoginState catches an exception.
     */
    public static final String LOG_TAG = "c";
    @Inject
    XRequestCreator requestCreator;

    public AccountRemote() {
        // Fills requestCreator; until this returns the field is null and any request method would
        // throw NullPointerException.
        getBllComponent().inject(this);
    }

    /**
     * Logout
     *
     */
    @Override
    public Observable<AccountLogoutResponse> logoutAccount() {
        // Local state is cleared only inside the map after responseTransformer, so if the request
        // or the transformer emits an error, map is skipped and the local login data stays as it
        // was.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/account/user_logout"))
                .post()
                .setCacheable(true)
                .setFormat("json")
                .observe(AccountLogoutResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(response -> {
                    // Returns the same response object unchanged, so subscribers still receive the
                    // server's reply.
                    return clearLoginState(response);
                });
    }

    // Clears the local login state and the children settings after logout
    private static AccountLogoutResponse clearLoginState(AccountLogoutResponse response) throws Exception {
        // All steps share one try block, so the first that throws stops the rest; for example, if
        // clearUserData throws, the token and the children keys are left untouched. The exception
        // is only logged and the response is still returned, so the logout stream does not end in
        // an error.
        try {
            AppContext.getInstance().clearUserData();
            UserHelper.logout();
            UserHelper.getUser().setUtoken("");
            // Announces the logged-out status to RxBus subscribers, with setLoginStatus(false)
            // applied to the event before it is posted.
            RxBus.getInstance().post(new UserLoginStatusEvent(true).setLoginStatus(false));
            // Removes the stored children settings one key at a time: name, single watching
            // duration, forbidden start and end, and rest timestamp.
            SpUtil.remove(SpUtil.SpKey.KEY_CHILDREN_NAME);
            SpUtil.remove(SpUtil.SpKey.KEY_CHILDREN_SINGLE_WATCHING_DURATION);
            SpUtil.remove(SpUtil.SpKey.KEY_CHILDREN_FORBIDDEN_START);
            SpUtil.remove(SpUtil.SpKey.KEY_CHILDREN_FORBIDDEN_END);
            SpUtil.remove(SpUtil.SpKey.KEY_CHILDREN_REST_TIMESTAMP);
        } catch (Exception e) {
            Logger.e(LOG_TAG, e);
        }
        return response;
    }

    /**
     * WeChat unbind
     *
     */
    @Override
    public Observable<AccountUnbindResponse> unbindAccount() {
        // Same request form as logout, but with no local clean-up; the response goes straight from
        // responseTransformer to the subscriber.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/user/wechat_unbind"))
                .post()
                .setCacheable(true)
                .setFormat("json")
                .observe(AccountUnbindResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * WeChat bind url
     *
     */
    @Override
    public Observable<AccountBindResponse> bindAccount() {
        // A GET with no format or cache flag set, unlike the POST calls in this class, so those
        // settings stay at XRequestCreator's defaults.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/user/wechat_bind_url"))
                .get()
                .observe(AccountBindResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * Family unbind
     *
     */
    @Override
    public Observable<FamilyUnbindResponse> unbindFamily(long userId) {
        // The (int) cast keeps only the low 32 bits of userId: a userId of 4294967297 is sent as
        // 1.
        return requestCreator.createRequest(WebApi.createUrlOld("/v102/user/family_unbind"))
                .post()
                .setCacheable(true)
                .setFormat("json")
                .addParameter("user_id", (int)userId)
                .observe(FamilyUnbindResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * Leave the family
     *
     */
    @Override
    public Observable<FamilyExitResponse> exitFamily() {
        // Sends no parameters, unlike unbindFamily, which names a user id.
        return requestCreator.createRequest(WebApi.createUrlOld("/v102/user/family_out"))
                .post()
                .setCacheable(true)
                .setFormat("json")
                .observe(FamilyExitResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
