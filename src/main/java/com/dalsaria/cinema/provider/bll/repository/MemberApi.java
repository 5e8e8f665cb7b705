package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipLevelInfoEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountBgResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SetSignInResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SignInResponse;

import io.reactivex.Observable;

/**
 * Member account queries plus the watchlist sign-in pair: requestSignIn only reads the
 * sign-in state, while requestSetSignIn records one.
 */
public interface MemberApi {
    /**
     * 获取账号背景信息
     */
    Observable<AccountBgResponse> requestAccountBg();

    /**
     * 获取观影清单签到信息
     */
    Observable<WatchListV2SignInResponse> requestSignIn();

    /**
     * 获取 VIP 等级信息
     */
    Observable<VipLevelInfoEntity> getVipLevelInfo();

    /**
     * 设置观影清单签到
     */
    Observable<WatchListV2SetSignInResponse> requestSetSignIn();
}
