/*
 * Carries one page of follow-up items, with Gson mapping the "data" array onto AccountFollowUpVM
 * objects and "pagination" onto a PaginationEntity.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.followup;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.followup.vm.AccountFollowUpVM;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountFollowUpResponse extends BaseHttpResponse {

    @SerializedName("data")
    private List<AccountFollowUpVM> data;
    /**
     * Null when the reply has no "pagination" key, so callers paging through results need a null
     * check before reading it.
     */
    @SerializedName("pagination")
    private PaginationEntity pagination;

    public List<AccountFollowUpVM> getData() {
        return data;
    }

    public void setData(List<AccountFollowUpVM> data) {
        this.data = data;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
