/*
 * Gson-mapped reply to a VIP purchase submission, adding to the BaseHttpResponse envelope one
 * VIPPurchaseSubmitEntity read from the "data" key.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.vip;

import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.VIPPurchaseSubmitEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

public class VIPPurchaseSubmitResponse extends BaseHttpResponse {

    @SerializedName("data")
    private VIPPurchaseSubmitEntity data;

    /**
     * Null when the body carried no "data" object, so check it before reading.
     */
    public VIPPurchaseSubmitEntity getData() {
        return data;
    }

    public void setData(VIPPurchaseSubmitEntity data) {
        this.data = data;
    }
}
