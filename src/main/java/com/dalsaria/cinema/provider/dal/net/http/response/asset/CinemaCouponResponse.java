/*
 * Gson reads a paged reply into this type: the JSON "pagination" object becomes a PaginationEntity
 * and the "data" array a list of CinemaCouponEntity, both next to the inherited BaseHttpResponse
 * fields.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.asset;

import com.dalsaria.cinema.provider.dal.net.http.entity.asset.CinemaCouponEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

public class CinemaCouponResponse extends BaseHttpResponse {

    @com.google.gson.annotations.SerializedName("pagination")
    private com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity pagination;
    @com.google.gson.annotations.SerializedName("data")
    private java.util.List<CinemaCouponEntity> data;

    /**
     * Null, not an empty list, when the body has no "data" key; a JSON [] gives an empty list.
     */
    public java.util.List<CinemaCouponEntity> getData() {
        return data;
    }

    public void setData(java.util.List<CinemaCouponEntity> data) {
        this.data = data;
    }

    public com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
