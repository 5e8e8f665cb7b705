/*
 * Holds one page of cinema history records decoded by Gson: the "data" array becomes a list of
 * CinemaHistoryEntity and the "pagination" object a PaginationEntity, alongside whatever
 * BaseHttpResponse declares.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.cinemahistory;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.cinemahistory.CinemaHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CinemaHistoryResponse extends BaseHttpResponse {

    /**
     * Stays null when the JSON has no "data" key, while an empty array gives an empty list.
     */
    @SerializedName("data")
    private List<CinemaHistoryEntity> data;
    @SerializedName("pagination")
    private PaginationEntity pagination;

    public List<CinemaHistoryEntity> getData() {
        return data;
    }

    public void setData(List<CinemaHistoryEntity> data) {
        this.data = data;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
