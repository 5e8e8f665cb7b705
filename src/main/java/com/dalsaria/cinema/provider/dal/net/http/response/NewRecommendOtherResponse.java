/*
 * Extends the common meta reply with a list of RecommendRowInfo rows under data.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendRowInfo;

import java.util.List;

/**
 * Description : 用户推荐
 */
public class NewRecommendOtherResponse extends BaseHttpResponse {

    /**
     * May be null, since no empty default is set.
     */
    private List<RecommendRowInfo> data;

    public List<RecommendRowInfo> getData() {
        return data;
    }

    public void setData(List<RecommendRowInfo> data) {
        this.data = data;
    }
}
