/*
 * Gson-mapped reply for ranking content: the BaseHttpResponse envelope plus the "data" array, read
 * as a list of RankCommonEntity.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.rank;

import com.dalsaria.cinema.provider.dal.net.http.entity.rank.content.RankCommonEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FileName: RankCommonResponse
 * Description: 榜单内容的返回
 *
 */
public class RankCommonResponse extends BaseHttpResponse {

    /**
     * Bound to the "data" key by annotation, so renaming the field keeps the mapping; the field
     * stays null when the key is absent.
     */
    @SerializedName("data")
    private List<RankCommonEntity> data;

    public List<RankCommonEntity> getData() {
        return data;
    }

    public void setData(List<RankCommonEntity> data) {
        this.data = data;
    }
}
