/*
 * Gson-mapped reply carrying one ChannelResourceEntity from the "data" key, alongside the shared
 * BaseHttpResponse fields.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.screen;

import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ChannelResourceEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

/**
 * FileName: ChannelResourceResponse
 *
 */
public class ChannelResourceResponse extends BaseHttpResponse {

    @SerializedName("data")
    private ChannelResourceEntity data;

    /**
     * Null when the body lacked a "data" object, so callers need to check before dereferencing it.
     */
    public ChannelResourceEntity getData() {
        return data;
    }

    public void setData(ChannelResourceEntity data) {
        this.data = data;
    }
}
