/*
 * Gson-mapped reply listing screen channels, reading the "data" array into ScreenChannelEntity
 * items on top of the BaseHttpResponse envelope.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.screen;

import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ScreenChannelEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FileName: ScreenChannelListResponse
 *
 */
public class ScreenChannelListResponse extends BaseHttpResponse {

    @SerializedName("data")
    private List<ScreenChannelEntity> data;

    /**
     * Returns the live list, not a copy; an empty JSON array yields an empty list, while a missing
     * key yields null.
     */
    public List<ScreenChannelEntity> getData() {
        return data;
    }

    public void setData(List<ScreenChannelEntity> data) {
        this.data = data;
    }
}
