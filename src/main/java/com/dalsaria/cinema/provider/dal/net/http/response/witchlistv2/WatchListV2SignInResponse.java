/*
 * Response listing the sign-in categories of the watch list home page as WatchListV2SignInEntity
 * items taken from the JSON "data" key.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2SignInEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 片单列表首页签单分类
 */
public class WatchListV2SignInResponse extends BaseHttpResponse {

    /**
     * The annotation, not the field name, fixes the JSON key; the getter returns the stored list
     * itself, or null if none was set.
     */
    @SerializedName("data")
    private List<WatchListV2SignInEntity> watchListV2SignInEntities;

    public List<WatchListV2SignInEntity> getWatchListV2SignInEntities() {
        return watchListV2SignInEntities;
    }

    public void setWatchListV2SignInEntities(List<WatchListV2SignInEntity> watchListV2SignInEntities) {
        this.watchListV2SignInEntities = watchListV2SignInEntities;
    }
}
