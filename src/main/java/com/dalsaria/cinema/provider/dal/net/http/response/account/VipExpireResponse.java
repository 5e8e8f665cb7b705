/*
 * Gson maps the reply's JSON "data" object onto a VipExpire, and ignores any other key that
 * matches no field here or in BaseHttpResponse.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.account;

import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipExpire;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

public class VipExpireResponse extends BaseHttpResponse {
    @SerializedName("data")
    private VipExpire data;

    /**
     * Null unless "data" was present and non-null.
     */
    public VipExpire getData() {
        return data;
    }

    public void setData(VipExpire data) {
        this.data = data;
    }
}
