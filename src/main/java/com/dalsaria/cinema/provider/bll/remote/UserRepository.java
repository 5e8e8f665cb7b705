/*
 * Builds account-related HTTP requests through the injected request creator and returns each as an
 * Observable that runs on the default scheduler and passes through the inherited response
 * transformer. Several answers are then written into the app-wide state held by AppContext. Login
 * answers put a new token on the current user, and the account answer rebuilds the user. The guest
 * and vip level answers are stored as well. saveUserInfo and saveVipLevelInfo hold the class lock
 * while they empty and rewrite the user table, and both post an RxBus event once the new user is
 * stored.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.application.device.AppLaunchConfig;
import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.bll.rxevents.ResetEvent;
import com.dalsaria.cinema.provider.dal.db.model.GuestInfo;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.entity.UrlEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.CheckLoginResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.GetVerifyCodeResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MobileLoginResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WechatLoginUrlResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.GuestInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.VipLevelInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.MovieHallConfigResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.xlog.Logger;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UserRepository extends ResponseTransformers implements LoginApi {

    /**
     * Set by the injection in the constructor; every request method uses it and has nothing else
     * to fall back on.
     */
    @Inject XRequestCreator requestCreator;

    public UserRepository() {
        getBllComponent().inject(this);
    }


    /**
     * Sends the mobile number as a POST parameter with json format and changes no local state; the
     * caller only gets the transformed answer.
     */
    @Override public Observable<GetVerifyCodeResponse> getVerifyCode(String mobile) {
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/user/send_mobile_verify_code"))
                .post()
                .setCacheable(true)
                .addParameter("mobile", mobile)
                .setFormat("json")
                .observe(GetVerifyCodeResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * The user is rewritten only when data exists and its token is not empty, so an answer without
     * a token leaves the stored user as it was; data is returned either way.
     */
    private static MobileLoginResponse.TokenBean saveMobileLoginToken(MobileLoginResponse response) throws Exception {
        MobileLoginResponse.TokenBean data = response.getData();
        if (data != null
                && !FormatUtil.isEmpty(data.getToken())) {
            final User user = AppContext.getInstance().getUser();
            user.setUtoken(data.getToken());
            //用户token变更时进行设置
            AppContext.getInstance().setUser(user);
        }
        return data;
    }

    /**
     * Sends param as a GET parameter, then emits only the URL entity taken from the answer.
     */
    @Override public Observable<UrlEntity> getUrlEntity(String param) {
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/user/wechat_login_scan_url"))
                .get()
                .addParameter("param", param)
                .observe(WechatLoginUrlResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(WechatLoginUrlResponse::getUrlEntity);
    }

    /**
     * The token from the answer is stored on the current user by saveMobileLoginToken before the
     * subscriber receives it.
     */
    @Override public Observable<MobileLoginResponse.TokenBean> loginByMobile(String mobile, String code) {
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/user/mobile_login"))
                .post()
                .setCacheable(true)
                .addParameter("mobile", mobile)
                .addParameter("verify_code", code)
                .setFormat("json")
                .observe(MobileLoginResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(UserRepository::saveMobileLoginToken);
    }

    /**
     * Follows the same steps as saveMobileLoginToken, used for the answer of loginByToken.
     */
    private static MobileLoginResponse.TokenBean saveOsLoginToken(MobileLoginResponse response) throws Exception {
        MobileLoginResponse.TokenBean data = response.getData();
        if (data != null
                && !FormatUtil.isEmpty(data.getToken())) {
            final User user = AppContext.getInstance().getUser();
            user.setUtoken(data.getToken());
            //用户token变更时进行设置
            AppContext.getInstance().setUser(user);
        }
        return data;
    }

    /**
     * The token is sent under the "mobile" parameter, and the URL comes from createUrl with the
     * new API enabled, not from createUrlOld.
     */
    @Override public Observable<MobileLoginResponse.TokenBean> loginByToken(final String token) {
        return requestCreator.createRequest(WebApi.createUrl("/external/os_mobile_login"))
                .post()
                .setCacheable(true)
                .setUseNewApi(true)
                .addParameter("mobile", token)
                .setFormat("json")
                .observe(MobileLoginResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(UserRepository::saveOsLoginToken);
    }

    /**
     * isLoginEvent is not sent to the server; it is only passed into the UserLoginStatusEvent
     * posted by saveUserInfo.
     */
    @Override public Observable<AccountEntity> getAccountInfo(boolean isLoginEvent) {

        // The value is read and zeroed when this method is called, before any request runs. If
        // startTime is 1500, this request sends boot_interval=1500 and the next call sends 0
        // unless startTime is set again.
        long boot_interval = AppLaunchConfig.startTime;
        //本次请求后不需要再传该参数，应重置为0
        AppLaunchConfig.startTime = 0;


        return requestCreator.createRequest(WebApi.createUrl("/v123/user/personal"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .setFormat("json")
                .addParameter("boot_interval",boot_interval)
                .observe(AccountResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(response -> saveUserInfo(isLoginEvent, response));
    }

    /**
     * Rebuilds the user from the account data. Only utoken is taken from the current user.
     * Synchronized with saveVipLevelInfo: both empty the user table and write it again, and an answer
     * read between the two would store the not-logged-in user.
     */
    private static synchronized AccountEntity saveUserInfo(boolean isLoginEvent, AccountResponse response) throws Exception {
        if (response.getData() != null) {
            AccountEntity data = response.getData();
            final User user = new User(Long.valueOf(data.getUser_id()));
            user.setNickName(data.getNickname());
            user.setAvatarUrl(data.getHeadimgurl());
            user.setUtoken(AppContext.getInstance().getUser().getUtoken());
            user.setMobile(data.getMobile());
            user.setUnionId(data.getWechat_unionid());
            user.setFamilyId(data.getFamily_id());
            user.setFans_count(data.getFans_count());
            user.setFollow_count(data.getFollow_count());
            user.setIs_buy_auto_renew(data.getIs_buy_auto_renew());
            // Without family info, is_auto_renew is left at whatever the new User starts with.
            if(data.getFamily_info()!=null) {
                user.setIs_auto_renew(data.getFamily_info().getIs_auto_renewInt());
            }
            user.setMovie_ticket_count(data.getMovieViewTicketCount());
            user.setIs_vip(data.getIs_vip());
            user.setVip_time(data.getVip_message());
            AppContext.getInstance().bllComponent.getUserDao().deleteAll();
            AppContext.getInstance().setUser(user);
            // Family info is stored only when present; otherwise the earlier family info in
            // AppContext is left in place.
            if(data.getFamily_info()!=null) {
                AppContext.getInstance().setFamilyInfo(data.getFamily_info(), data.getFamily_member());
            }
            //用户信息更新成功，有可能是登录/|退出登录
            RxBus.getInstance().post(new UserLoginStatusEvent(isLoginEvent).setLoginStatus(true).setAccountEntity(data));
            Logger.log("getUserInfo", data.toString());
        }
        // Returns null data unchanged when the answer has none, and in that case no user is
        // written and no event is posted.
        return response.getData();
    }


    @Override
    public Observable<CheckLoginResponse.DataBean> getLoginCheck(){
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/user/ws_check_login"))
                .post()
                .setCacheable(true)
                .setFormat("json")
                .observe(CheckLoginResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(UserRepository::saveCheckLoginToken);
    }

    /**
     * Same steps as saveMobileLoginToken; it returns response.getData(), which is the same object
     * as data.
     */
    private static CheckLoginResponse.DataBean saveCheckLoginToken(CheckLoginResponse response) throws Exception {
        CheckLoginResponse.DataBean data = response.getData();
        if (data != null
                && !FormatUtil.isEmpty(data.getToken())) {
            final User user = AppContext.getInstance().getUser();
            user.setUtoken(data.getToken());
            //用户token变更时进行设置
            AppContext.getInstance().setUser(user);
        }
        return response.getData();
    }

    @Override
    public Observable<GuestInfo> getGuestInfo() {
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/guest_info"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .setFormat("json")
                .observe(GuestInfoResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(UserRepository::saveGuestInfo);
    }

    /**
     * Only non-null data is stored, so an empty answer keeps the earlier guest info.
     */
    private static GuestInfo saveGuestInfo(GuestInfoResponse response) throws Exception {
        if (response.getData() != null) {
            AppContext.getInstance().setGuestInfo(response.getData());
        }
        return response.getData();
    }

    @Override
    public Observable<BaseHttpResponse> logout() {
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/sync_history"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .setFormat("json")
                .observe(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<VipLevelInfoResponse> getVipLevelInfo() {
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/level_info"))
                .post()
                .setFormat("json")
                .setUseNewApi(true)
                .setCacheable(false)
                .observe(VipLevelInfoResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(UserRepository::saveVipLevelInfo);
    }

    /**
     * The level and name change only when level_info is present, but the user table is emptied and
     * rewritten and a ResetEvent is posted in every case, even when the answer has no data.
     */
    private static synchronized VipLevelInfoResponse saveVipLevelInfo(VipLevelInfoResponse response) throws Exception {
        User user = UserHelper.getUser();
        if (response.getData() != null && response.getData().getLevel_info() != null) {
            user.setVip_level(response.getData().getLevel_info().getLevel());
            user.setVip_name(response.getData().getLevel_info().getName());
        }
        AppContext.getInstance().bllComponent.getUserDao().deleteAll();
        AppContext.getInstance().setUser(user);
        //设置完毕发送重置事件
        RxBus.getInstance().post(new ResetEvent());

        return response;
    }

    @Override
    public Observable<MovieHallConfigResponse> getMovieHallConfig() {
        return requestCreator.createRequest(WebApi.createUrl("/v110/user/config"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .setFormat("json")
                .observe(MovieHallConfigResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

}
