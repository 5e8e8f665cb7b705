/*
 * Extends the common meta reply with one MainExitEntity, bound from the JSON data key and read
 * through getMainExitEntity.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitEntity;
import com.google.gson.annotations.SerializedName;

public class MainExitResponse extends BaseHttpResponse {
    /**
     * The field name differs from the key, so this annotation is needed for the binding.
     */
    @SerializedName("data")
    private MainExitEntity mainExitEntity;

    public MainExitEntity getMainExitEntity() {
        return mainExitEntity;
    }

    public void setMainExitEntity(MainExitEntity mainExitEntity) {
        this.mainExitEntity = mainExitEntity;
    }
}
