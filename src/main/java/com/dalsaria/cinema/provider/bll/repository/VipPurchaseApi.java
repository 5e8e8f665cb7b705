/*
 * Declares the VIP purchase flow. It covers the account lookup, product lists by pay type, by pay
 * type and watchlist, or by default, and order submission by product id. It also covers order
 * status by token, activation codes and the purchase ad image. Each call returns an RxJava
 * Observable of its response.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseActiveCodeResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseAdResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseConfirmResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseSubmitResponse;

import io.reactivex.Observable;

/**
 * @desc:VIPPurchaseApi
 */
public interface VipPurchaseApi {
    /**
     * 账户信息查询
     */
    Observable<AccountResponse> getPersonalAccount();


    /**
     * 获取VIP购买产品列表
     */
    Observable<VIPPurchaseResponse> requestVipPurchase(int payType);


    /**
     * Variant of requestVipPurchase(payType) that also passes a watchlist ID.
     */
    Observable<VIPPurchaseResponse> requestVipPurchaseByType(int payType, int watchlistId);


    /**
     * Takes a token string and returns the confirm response that carries the order status.
     */
    Observable<VIPPurchaseConfirmResponse> getOrderStatus(String token);

    /**
     * 获取VIP购买产品列表
     */
    Observable<VIPPurchaseResponse> getDefaultProductInfo();


    /**
     * 订单提交接口
     */
    Observable<VIPPurchaseSubmitResponse> submitProduct(int productId);


    /**
     * Sends the given code string and returns the active-code response.
     */
    Observable<VIPPurchaseActiveCodeResponse> requestActivateCode(String code);


    /**
     * 获取购买会员广告图
     */
    Observable<VIPPurchaseAdResponse> requestVipPurchaseAd();

}
