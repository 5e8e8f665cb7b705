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

import io.reactivex.z;

/**
 * Several calls yield nested beans or a database model rather than a full HTTP response.
 */
public interface LoginApi {

    /**
     * Yields CheckLoginResponse.DataBean rather than the whole response, so no outer response
     * fields reach the caller.
     */
    z<CheckLoginResponse.DataBean> getLoginCheck();

    z<GetVerifyCodeResponse> getVerifyCode(String mobile);

    /**
     * Both login calls yield the same TokenBean, so callers can handle them alike.
     */
    z<MobileLoginResponse.TokenBean> loginByMobile(String code, String ecryptToken);

    z<AccountEntity> getAccountInfo(boolean isForce);

    /**
     * GuestInfo comes from the database model package, not from the HTTP entities.
     */
    z<GuestInfo> getGuestInfo();

    /**
     * The URL is supplied by the caller.
     */
    z<UrlEntity> getUrlEntity(String url);

    z<BaseHttpResponse> logout();

    z<MobileLoginResponse.TokenBean> loginByToken(String token);

    z<VipLevelInfoResponse> getVipLevelInfo();

    z<MovieHallConfigResponse> getMovieHallConfig();

}
