package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPOrderDetailResponse;

import io.reactivex.Observable;

/**
 * Order details are looked up by product ID together with the refer source.
 */
public interface VipOrderApi {
    /**
     * 获取 VIP 订单详情
     * @param productId 产品ID
     * @param refer 跳转来源
     */
    Observable<VIPOrderDetailResponse> requestOrderDetail(int productId, int refer);
}
