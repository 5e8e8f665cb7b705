package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseActiveCodeResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseAdResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseConfirmResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseSubmitResponse;

import io.reactivex.z;

/**
 * @desc:VIPPurchaseApi
 */
public interface VipPurchaseApi {
    /**
     * 账户信息查询
     */
    z<AccountResponse> getAccount();


    /**
     * 获取VIP购买产品列表
     */
    z<VIPPurchaseResponse> getVipPurchase(int payType);


    /**
     * Variant of getVipPurchase(payType) that also passes a watchlist ID.
     */
    z<VIPPurchaseResponse> getVipPurchase(int payType, int watchlistId);


    /**
     * Confirms a purchase identified by its token string.
     */
    z<VIPPurchaseConfirmResponse> confirmVipPurchase(String token);

    /**
     * 获取VIP购买产品列表
     */
    z<VIPPurchaseResponse> getVipPurchase();


    /**
     * 订单提交接口
     */
    z<VIPPurchaseSubmitResponse> submitVipPurchase(int productId);


    /**
     * Redeems an activation code passed as text.
     */
    z<VIPPurchaseActiveCodeResponse> activateVipCode(String code);


    /**
     * 获取购买会员广告图
     */
    z<VIPPurchaseAdResponse> getVipPurchaseAd();

}
