/*
 * Wraps a single VideoEntity that Gson parses from the "data" key; it stays null if that key is
 * missing or null.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.VideoEntity;
import com.google.gson.annotations.SerializedName;

public class VideoShortResponse extends BaseHttpResponse {
    @SerializedName("data")
    private VideoEntity data;

    public VideoEntity getData() {
        return data;
    }

    public void setData(VideoEntity data) {
        this.data = data;
    }
}
