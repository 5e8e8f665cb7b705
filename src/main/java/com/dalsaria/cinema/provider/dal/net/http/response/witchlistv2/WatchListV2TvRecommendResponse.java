/*
 * Response for the TV series category, mapping the JSON "data" array onto a list of
 * WatchListV2VideoEntity through Gson.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2VideoEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 电视剧分类的response
 */

public class WatchListV2TvRecommendResponse extends BaseHttpResponse {

    /**
     * The annotation, not the m-prefixed field name, decides the JSON key; the accessors keep that
     * prefix in their own names.
     */
    @SerializedName("data")
    private List<WatchListV2VideoEntity> mVideoEntityList;

    public List<WatchListV2VideoEntity> getmVideoEntityList() {
        return mVideoEntityList;
    }

    public void setmVideoEntityList(List<WatchListV2VideoEntity> mVideoEntityList) {
        this.mVideoEntityList = mVideoEntityList;
    }
}
