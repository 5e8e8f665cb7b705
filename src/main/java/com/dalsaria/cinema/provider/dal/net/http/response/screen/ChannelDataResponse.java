/*
 * Gson-mapped channel-data reply that takes the single "data" object of the body as a
 * ChannelDataEntity, on top of the BaseHttpResponse envelope.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.screen;

import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ChannelDataEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

/**
 * FileName: ChannelDataResponse
 * Description: 频道数据Response
 *
 */
public class ChannelDataResponse extends BaseHttpResponse {

    /**
     * The JSON key is "data" even though the field and accessors use the ChannelDataEntity name,
     * so renaming them leaves parsing unchanged.
     */
    @SerializedName("data")
    private ChannelDataEntity mChannelDataEntity;

    public ChannelDataEntity getChannelDataEntity() {
        return mChannelDataEntity;
    }

    public void setChannelDataEntity(ChannelDataEntity mChannelDataEntity) {
        this.mChannelDataEntity = mChannelDataEntity;
    }
}
