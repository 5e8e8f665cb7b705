/*
 * Gson-mapped reply holding one ShowDetailEntity taken from the "data" object, next to the shared
 * BaseHttpResponse fields.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.screen;

import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ShowDetailEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

/**
 * FileName: TvShowResponse
 *
 */
public class TvShowResponse extends BaseHttpResponse {

    @SerializedName("data")
    private ShowDetailEntity data;

    /**
     * Null if the body had no "data" object.
     */
    public ShowDetailEntity getData() {
        return data;
    }

    public void setData(ShowDetailEntity data) {
        this.data = data;
    }
}
