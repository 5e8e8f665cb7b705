/*
 * Carries one watchlist detail entity that Gson reads from the "data" key into a field named
 * tvlistDetail, which stays null when the key is missing.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.WatchlistDetailEntity;
import com.google.gson.annotations.SerializedName;

public class WatchlistDetailResponse extends BaseHttpResponse {

    @SerializedName("data")
    private WatchlistDetailEntity tvlistDetail;

    public WatchlistDetailEntity getTvlistDetail() {
        return tvlistDetail;
    }

    public void setTvlistDetail(WatchlistDetailEntity tvlistDetail) {
        this.tvlistDetail = tvlistDetail;
    }
}
