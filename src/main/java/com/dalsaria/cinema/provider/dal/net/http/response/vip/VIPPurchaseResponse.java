/*
 * Gson-mapped reply with VIP purchase-page data: one VIPPurchaseEntity taken from the "data"
 * object, on top of the shared BaseHttpResponse fields.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.vip;

import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.VIPPurchaseEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

/**
 * FileName: VIPPurchaseResponse
 * Description: VIP 会员购买页数据
 *
 */
public class VIPPurchaseResponse extends BaseHttpResponse {

    @SerializedName("data")
    private VIPPurchaseEntity data;

    public VIPPurchaseEntity getData() {
        return data;
    }

    /**
     * Stores the reference as given, without copying.
     */
    public void setData(VIPPurchaseEntity data) {
        this.data = data;
    }
}
