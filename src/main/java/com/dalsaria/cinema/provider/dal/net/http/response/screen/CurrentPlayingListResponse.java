/*
 * Gson-mapped reply for what is currently playing, extending the BaseHttpResponse envelope with
 * the "data" field.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.screen;

import com.dalsaria.cinema.provider.dal.net.http.entity.screen.CurrentPlayingEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

/**
 * FileName: CurrentPlayingListResponse
 *
 */
public class CurrentPlayingListResponse extends BaseHttpResponse {

    /**
     * Despite the List in the class name, "data" maps to one CurrentPlayingEntity object rather
     * than an array, so the body must carry a JSON object here.
     */
    @SerializedName("data")
    private CurrentPlayingEntity data;

    public CurrentPlayingEntity getData() {
        return data;
    }

    public void setData(CurrentPlayingEntity data) {
        this.data = data;
    }
}
