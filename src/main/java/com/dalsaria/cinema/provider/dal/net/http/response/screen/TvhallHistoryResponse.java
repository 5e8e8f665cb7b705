/*
 * Gson-mapped reply with viewing records, turning the "data" array into a list of
 * ScreenHistoryEntity beside the BaseHttpResponse envelope.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.screen;

import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ScreenHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FileName: TvhallHistoryResponse
 * Description: 互动影院获取观看记录
 *
 */
public class TvhallHistoryResponse extends BaseHttpResponse {

    @SerializedName("data")
    private List<ScreenHistoryEntity> data;

    /**
     * The same list instance comes back on every call, so changes made by one caller are seen by
     * every other.
     */
    public List<ScreenHistoryEntity> getData() {
        return data;
    }

    public void setData(List<ScreenHistoryEntity> data) {
        this.data = data;
    }
}
