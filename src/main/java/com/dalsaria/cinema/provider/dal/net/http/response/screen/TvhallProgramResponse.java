/*
 * Gson-mapped reply with the program list, reading the "data" array as TvhallProgramEntity items
 * on top of the BaseHttpResponse envelope.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.screen;

import com.dalsaria.cinema.provider.dal.net.http.entity.screen.TvhallProgramEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FileName: TvhallProgramResponse
 * Description: 互动影院节目列表
 *
 */
public class TvhallProgramResponse extends BaseHttpResponse {

    /**
     * An absent "data" key leaves this null rather than empty, so callers must tell the two cases
     * apart before iterating.
     */
    @SerializedName("data")
    private List<TvhallProgramEntity> data;

    public List<TvhallProgramEntity> getData() {
        return data;
    }

    public void setData(List<TvhallProgramEntity> data) {
        this.data = data;
    }
}
