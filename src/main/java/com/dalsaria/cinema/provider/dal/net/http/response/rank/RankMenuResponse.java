/*
 * Gson-mapped reply for the ranking menu, adding to the BaseHttpResponse envelope a "data" array
 * read as a list of RankMenuEntity.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.rank;

import com.dalsaria.cinema.provider.dal.net.http.entity.rank.menu.RankMenuEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FileName: RankMenuResponse
 * Description: 榜单的返回
 *
 */
public class RankMenuResponse extends BaseHttpResponse {

    @SerializedName("data")
    private List<RankMenuEntity> data;

    public List<RankMenuEntity> getData() {
        return data;
    }

    /**
     * Stores the given list by reference without copying, so later changes to it show through
     * getData.
     */
    public void setData(List<RankMenuEntity> data) {
        this.data = data;
    }
}
