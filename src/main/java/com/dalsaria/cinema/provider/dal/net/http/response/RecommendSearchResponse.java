package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendFilmEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendSearchResponse extends BaseHttpResponse {

    @SerializedName("data")
    private List<RecommendFilmEntity> data;
    @SerializedName("pagination")
    private PaginationEntity pagination;

    /**
     * The accessors are named for a watch list but return RecommendFilmEntity items. The JSON key
     * stays "data" because of the annotation, whatever the field or method is called.
     */
    public List<RecommendFilmEntity> getWatchListEntities() {
        return data;
    }

    public void setWatchListEntities(List<RecommendFilmEntity> watchListEntities) {
        this.data = watchListEntities;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
