/*
 * Gson fills this reply wrapper by reading the JSON "data" object straight into the GuestInfo
 * model from the db model package.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.account;

import com.dalsaria.cinema.provider.dal.db.model.GuestInfo;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

public class GuestInfoResponse extends BaseHttpResponse {
    @SerializedName("data")
    private GuestInfo data;

    /**
     * Stays null when "data" is missing.
     */
    public GuestInfo getData() {
        return data;
    }

    public void setData(GuestInfo data) {
        this.data = data;
    }
}
