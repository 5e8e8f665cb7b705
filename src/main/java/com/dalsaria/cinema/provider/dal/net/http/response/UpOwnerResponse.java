/*
 * Wraps a single UpOwnerEntity; @SerializedName("data") lets Gson fill the mEntity field from the
 * "data" key, and getEntity and setEntity expose that field.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.UpOwnerEntity;
import com.google.gson.annotations.SerializedName;

public class UpOwnerResponse extends BaseHttpResponse {
    @SerializedName("data")
    private UpOwnerEntity mEntity;

    public UpOwnerEntity getEntity() {
        return mEntity;
    }

    public void setEntity(UpOwnerEntity upOwnerEntity) {
        this.mEntity = upOwnerEntity;
    }
}
