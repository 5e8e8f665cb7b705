/*
 * Holds one page of UpCinemaEntity items with its pagination; Gson fills the private fields from
 * the "data" and "pagination" keys named in @SerializedName, and both getters return the stored
 * objects directly, null until set.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpCinemaEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpCinemaResponse extends BaseHttpResponse {

    @SerializedName("data")
    private List<UpCinemaEntity> data;
    @SerializedName("pagination")
    private PaginationEntity pagination;

    public List<UpCinemaEntity> getData() {
        return data;
    }

    public void setData(List<UpCinemaEntity> data) {
        this.data = data;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
