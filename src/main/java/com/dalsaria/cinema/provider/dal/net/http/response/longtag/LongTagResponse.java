/*
 * Decodes a paged reply of long tags: the "data" array fills a list of LongTagEntity and the
 * "pagination" object a PaginationEntity.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.longtag;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.longtag.LongTagEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LongTagResponse extends BaseHttpResponse {

    @SerializedName("data")
    private List<LongTagEntity> data;
    @SerializedName("pagination")
    private PaginationEntity pagination;

    public List<LongTagEntity> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as given, and a null argument leaves the data null.
     */
    public void setData(List<LongTagEntity> data) {
        this.data = data;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    /**
     * Replaces the page metadata reference outright, with nothing merged from the old value.
     */
    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
