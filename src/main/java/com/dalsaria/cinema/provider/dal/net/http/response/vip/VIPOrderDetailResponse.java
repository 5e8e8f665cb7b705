/*
 * Gson-mapped reply for a page of VIP orders: "data" fills a list of VIPOrderDetailEntity and
 * "pagination" fills a PaginationEntity, both sibling keys beside the BaseHttpResponse envelope.
 * The two are read independently, so either can be present while the other stays null.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.vip;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.orderdetail.VIPOrderDetailEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FileName: VIPOrderDetailResponse
 * Description: VIP 订单列表数据
 *
 */
public class VIPOrderDetailResponse extends BaseHttpResponse {

    @SerializedName("data")
    private List<VIPOrderDetailEntity> data;
    /**
     * Parsed separately from "data", so a reply without a "pagination" key still yields the order
     * list and leaves this null.
     */
    @SerializedName("pagination")
    private PaginationEntity pagination;

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }

    public List<VIPOrderDetailEntity> getData() {
        return data;
    }

    public void setData(List<VIPOrderDetailEntity> data) {
        this.data = data;
    }
}
