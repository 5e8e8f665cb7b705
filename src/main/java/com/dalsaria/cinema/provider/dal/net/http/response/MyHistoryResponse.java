/*
 * Extends the common meta reply with a list of MyHistoryEntity items under data, plus a
 * PaginationEntity for paging.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.MyHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyHistoryResponse extends BaseHttpResponse {
    /**
     * Unlike the favourites reply, data here is an array, so one page holds many entries. The list
     * may be null if the reply had none.
     */
    @SerializedName("data")
    private List<MyHistoryEntity> myHistoryList;

    @SerializedName("pagination")
    private PaginationEntity pagination;

    public List<MyHistoryEntity> getMyHistoryList() {
        return myHistoryList;
    }

    public void setMyHistoryList(List<MyHistoryEntity> myHistoryList) {
        this.myHistoryList = myHistoryList;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
