/*
 * Carries one page of movie detail moments: the "data" array becomes MovieDetailMomentVM items and
 * "pagination" becomes the page metadata.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.moviedetail;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.moment.vm.MovieDetailMomentVM;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieDetailMomentResponse extends BaseHttpResponse {

    /**
     * The blank line after the annotation does not matter, because the annotation still applies to
     * the list field below.
     */
    @SerializedName("data")

    private List<MovieDetailMomentVM> data;
    @SerializedName("pagination")
    private PaginationEntity pagination;

    /**
     * Returns the held reference, which stays null until Gson or setData fills it.
     */
    public List<MovieDetailMomentVM> getData() {
        return data;
    }

    public void setData(List<MovieDetailMomentVM> data) {
        this.data = data;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
