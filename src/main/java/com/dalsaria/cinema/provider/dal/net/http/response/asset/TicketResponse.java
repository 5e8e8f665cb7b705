/*
 * Gson fills this paged ticket reply: "pagination" fills a PaginationEntity and the "data" array a
 * list of TicketEntity; field declaration order does not affect how Gson matches keys.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.asset;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.TicketEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketResponse extends BaseHttpResponse {
    @SerializedName("pagination")
    private PaginationEntity pagination;

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }

    @SerializedName("data")
    private List<TicketEntity> data;

    /**
     * Null when the body lacks "data"; a JSON [] gives an empty list, so null and empty stand for
     * different replies.
     */
    public List<TicketEntity> getData() {
        return data;
    }

    public void setData(List<TicketEntity> data) {
        this.data = data;
    }
}
