/*
 * Extends the common meta reply with a single CreateWatchListEntity under the data key and a
 * PaginationEntity under pagination, both bound by @SerializedName.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.CreateWatchListEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.google.gson.annotations.SerializedName;

public class CreateWatchlistResponse extends BaseHttpResponse {
    /**
     * The Java name differs from the JSON key, so the annotation is what ties this field to data.
     * It is read through getEntity.
     */
    @SerializedName("data")
    private CreateWatchListEntity mEntity;
    @SerializedName("pagination")
    private PaginationEntity pagination;

    public CreateWatchListEntity getEntity() {
        return mEntity;
    }

    public void setEntity(CreateWatchListEntity entity) {
        mEntity = entity;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
