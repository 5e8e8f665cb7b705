/*
 * Carries one page of follow-watch list items: Gson fills the list from the "data" array and the
 * page metadata from "pagination", on top of the fields inherited from BaseHttpResponse.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.followlist;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.followlist.vm.AccountFollowWatchListVM;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountFollowWatchListResponse extends BaseHttpResponse {

    @SerializedName("data")
    private List<AccountFollowWatchListVM> data;
    @SerializedName("pagination")
    private PaginationEntity pagination;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * response.
     */
    public List<AccountFollowWatchListVM> getData() {
        return data;
    }

    public void setData(List<AccountFollowWatchListVM> data) {
        this.data = data;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
