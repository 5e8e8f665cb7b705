/*
 * Holds one page of SharedWatchlistEntity items plus pagination. The list field is named
 * mWatchlistEntities, so its @SerializedName("data") is what makes Gson read it from the "data"
 * key; without the annotation Gson would look for "mWatchlistEntities" instead and leave the list
 * null.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.SharedWatchlistEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SharedWatchlistResponse extends BaseHttpResponse {

    @SerializedName("data")
    private List<SharedWatchlistEntity> mWatchlistEntities;
    @SerializedName("pagination")
    private PaginationEntity pagination;

    public List<SharedWatchlistEntity> getEntity() {
        return mWatchlistEntities;
    }

    public void setEntity(List<SharedWatchlistEntity> watchListEntities) {
        this.mWatchlistEntities = watchListEntities;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
