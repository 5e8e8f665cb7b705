/*
 * Holds one page of ShortVideoEntity items plus pagination; @SerializedName("data") maps the JSON
 * "data" key onto the mWatchlistEntities field, and getEntity and setEntity work on that field,
 * returning the stored list itself, null until set.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.ShortVideoEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShortVideoResponse extends BaseHttpResponse {
    @SerializedName("data")
    private List<ShortVideoEntity> mWatchlistEntities;
    @SerializedName("pagination")
    private PaginationEntity pagination;

    public List<ShortVideoEntity> getEntity() {
        return mWatchlistEntities;
    }

    public void setEntity(List<ShortVideoEntity> watchListEntities) {
        this.mWatchlistEntities = watchListEntities;
    }

    public PaginationEntity getPagination() {

        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
