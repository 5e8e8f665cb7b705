/*
 * Holds one page of WatchListEntity items and its pagination; Gson fills the private fields from
 * the keys "data" and "pagination", and getWatchListEntities and setWatchListEntities work on the
 * data field directly, returning the stored list rather than a copy.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.WatchListEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendWatchlistResponse extends BaseHttpResponse {

    @SerializedName("data")
    private List<WatchListEntity> data;
    @SerializedName("pagination")
    private PaginationEntity pagination;

    public List<WatchListEntity> getWatchListEntities() {
        return data;
    }

    public void setWatchListEntities(List<WatchListEntity> watchListEntities) {
        this.data = watchListEntities;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
