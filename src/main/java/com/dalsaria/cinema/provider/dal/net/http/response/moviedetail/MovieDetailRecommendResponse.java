/*
 * Carries one page of movie detail recommendations: Gson maps "data" onto MovieDetailRecommendVM
 * items and "pagination" onto a PaginationEntity.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.moviedetail;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.recommend.vm.MovieDetailRecommendVM;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieDetailRecommendResponse extends BaseHttpResponse {


    /**
     * An empty JSON array gives an empty list, while an absent key leaves the field null.
     */
    @SerializedName("data")
    private List<MovieDetailRecommendVM> data;
    @SerializedName("pagination")
    private PaginationEntity pagination;

    public List<MovieDetailRecommendVM> getData() {
        return data;
    }

    public void setData(List<MovieDetailRecommendVM> data) {
        this.data = data;
    }

    /**
     * Returns the metadata reference as held, so callers must check it for null before paging.
     */
    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
