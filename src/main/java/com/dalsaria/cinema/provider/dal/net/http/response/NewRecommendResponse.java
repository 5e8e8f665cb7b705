/*
 * Extends the common meta reply with one RecommendRowInfo as data, whereas
 * NewRecommendOtherResponse holds a list of the same type.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendRowInfo;

/**
 * Description : 首页推荐数据
 */
public class NewRecommendResponse extends BaseHttpResponse {

    private RecommendRowInfo data;

    public RecommendRowInfo getData() {
        return data;
    }

    public void setData(RecommendRowInfo data) {
        this.data = data;
    }
}
