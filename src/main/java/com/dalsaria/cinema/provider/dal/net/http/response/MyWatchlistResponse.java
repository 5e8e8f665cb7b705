/*
 * Extends the common meta reply with a list of MyWatchListEntity items and a PaginationEntity,
 * each bound to its JSON key by @SerializedName.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.MyWatchListEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyWatchlistResponse extends BaseHttpResponse {
    @SerializedName("pagination")
    private PaginationEntity pagination;

    /**
     * This list type differs from CreateWatchlistResponse, whose data is a single
     * CreateWatchListEntity.
     */
    @SerializedName("data")
    private List<MyWatchListEntity> data;

    public List<MyWatchListEntity> getData() {
        return data;
    }

    public void setData(List<MyWatchListEntity> data) {
        this.data = data;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
