/*
 * Page of watch list groups on top of BaseHttpResponse, with Gson filling the group list from the
 * JSON "data" key and a separate PaginationEntity describing paging.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DataGroupEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取片单数据的Response
 */

public class WatchListV2DataResponse extends BaseHttpResponse {

    /**
     * Bound to the "data" key by the annotation, so the Java name can change without affecting
     * parsing; null until a list is supplied.
     */
    @SerializedName("data")
    private List<WatchListV2DataGroupEntity> watchGroupEntities;

    /**
     * Paging information carried alongside the group list; it has no annotation and stays null
     * until set.
     */
    private PaginationEntity pagination;

    public List<WatchListV2DataGroupEntity> getWatchGroupEntities() {
        return watchGroupEntities;
    }

    public void setWatchGroupEntities(List<WatchListV2DataGroupEntity> watchGroupEntities) {
        this.watchGroupEntities = watchGroupEntities;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
