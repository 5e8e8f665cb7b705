/*
 * Declares login, account and related configuration calls, each returning an Observable. Several
 * emit inner beans or entities, such as CheckLoginResponse.DataBean and AccountEntity, rather than
 * whole responses, so callers receive unwrapped data. Mobile login and token login both emit the
 * same TokenBean type, so their results can be handled alike.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.db.model.GuestInfo;
import com.dalsaria.cinema.provider.dal.net.http.entity.UrlEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.CheckLoginResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.GetVerifyCodeResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MobileLoginResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.VipLevelInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.MovieHallConfigResponse;

import io.reactivex.Observable;

public interface LoginApi {

    Observable<CheckLoginResponse.DataBean> getLoginCheck();

    Observable<GetVerifyCodeResponse> getVerifyCode(String mobile);

    /**
     * Takes the code together with a token string and emits the same TokenBean as loginByToken.
     */
    Observable<MobileLoginResponse.TokenBean> loginByMobile(String code, String ecryptToken);

    Observable<AccountEntity> getAccountInfo(boolean isForce);

    /**
     * Emits GuestInfo from the db model package rather than an http response type.
     */
    Observable<GuestInfo> getGuestInfo();

    Observable<UrlEntity> getUrlEntity(String url);

    Observable<BaseHttpResponse> logout();

    Observable<MobileLoginResponse.TokenBean> loginByToken(String token);

    Observable<VipLevelInfoResponse> getVipLevelInfo();

    Observable<MovieHallConfigResponse> getMovieHallConfig();

}
