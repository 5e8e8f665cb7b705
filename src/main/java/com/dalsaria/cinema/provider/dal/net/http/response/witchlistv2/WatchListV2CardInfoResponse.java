/*
 * Response holding one card's details as a WatchListV2CardInfoEntity, with Gson's SerializedName
 * mapping the JSON "data" key onto a differently named field.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2CardInfoEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 返回小板块详细信息
 */

public class WatchListV2CardInfoResponse extends BaseHttpResponse {

    /**
     * The annotation ties this field to the "data" key, so renaming the field does not change the
     * JSON it reads; despite its plural name it holds a single entity.
     */
    @SerializedName("data")
    private WatchListV2CardInfoEntity watchListV2CardInfoEntities;

    public WatchListV2CardInfoEntity getWatchListV2CardInfoEntities() {
        return watchListV2CardInfoEntities;
    }

    public void setWatchListV2CardInfoEntities(WatchListV2CardInfoEntity watchListV2CardInfoEntities) {
        this.watchListV2CardInfoEntities = watchListV2CardInfoEntities;
    }
}
