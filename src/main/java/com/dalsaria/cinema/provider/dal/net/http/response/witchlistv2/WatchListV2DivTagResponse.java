/*
 * Response to adding a DIY tag, carrying a list of WatchListV2DiyTagEntity read from the JSON
 * "data" key through Gson's SerializedName.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DiyTagEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 添加diy标签数据返回
 */
public class WatchListV2DivTagResponse extends BaseHttpResponse {

    /**
     * Named "data" on the wire whatever the field is called; null unless parsing or the setter
     * supplies a list.
     */
    @SerializedName("data")
    private List<WatchListV2DiyTagEntity> watchListV2DiyTagEntities;

    public List<WatchListV2DiyTagEntity> getWatchListV2DiyTagEntities() {
        return watchListV2DiyTagEntities;
    }

    public void setWatchListV2DiyTagEntities(List<WatchListV2DiyTagEntity> watchListV2DiyTagEntities) {
        this.watchListV2DiyTagEntities = watchListV2DiyTagEntities;
    }
}
