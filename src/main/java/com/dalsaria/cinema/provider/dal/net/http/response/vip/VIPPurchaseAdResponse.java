/*
 * Gson-mapped reply for the ad slot on the VIP purchase page, reading one VIPPurchaseAdEntity from
 * "data" beside the BaseHttpResponse envelope.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.vip;

import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.VIPPurchaseAdEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

/**
 * FileName: VIPPurchaseAdResponse
 * Description: VIP 会员购买页广告位
 *
 */
public class VIPPurchaseAdResponse extends BaseHttpResponse {

    @SerializedName("data")
    private VIPPurchaseAdEntity data;

    /**
     * Null if the reply had no "data" object.
     */
    public VIPPurchaseAdEntity getData() {
        return data;
    }

    public void setData(VIPPurchaseAdEntity data) {
        this.data = data;
    }
}
