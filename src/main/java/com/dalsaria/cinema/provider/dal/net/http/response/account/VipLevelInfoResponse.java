/*
 * Gson reads the JSON "data" object into one VipLevelInfoEntity, and ignores keys that match no
 * field here or in BaseHttpResponse.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.account;

import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipLevelInfoEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

public class VipLevelInfoResponse extends BaseHttpResponse {
    @SerializedName("data")
    private VipLevelInfoEntity data;

    public VipLevelInfoEntity getData() {
        return data;
    }

    public void setData(VipLevelInfoEntity data) {
        this.data = data;
    }
}
