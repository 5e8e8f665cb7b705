/*
 * Maps the "data" array of a home message reply onto a list of MainHomeMessageEntity, and it has
 * no pagination field.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.main;

import com.dalsaria.cinema.provider.dal.net.http.entity.main.MainHomeMessageEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainHomeMessageResponse extends BaseHttpResponse{

    /**
     * Null when "data" is absent, while an empty array yields an empty list.
     */
    @SerializedName("data")
    private List<MainHomeMessageEntity> data;

    public List<MainHomeMessageEntity> getData() {
        return data;
    }

    public void setData(List<MainHomeMessageEntity> data) {
        this.data = data;
    }
}
