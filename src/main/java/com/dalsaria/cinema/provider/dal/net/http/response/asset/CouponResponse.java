package com.dalsaria.cinema.provider.dal.net.http.response.asset;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.CouponEntity;
import java.util.List;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import java.io.Serializable;

public class CouponResponse extends BaseHttpResponse {

    private List<CouponEntity> data;
    private PaginationEntity pagination;

    public List<CouponEntity> getData() {
        return data;
    }

    public void setData(List<CouponEntity> data) {
        this.data = data;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }

}
