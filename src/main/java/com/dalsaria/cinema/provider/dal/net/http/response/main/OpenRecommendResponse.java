/*
 * Holds a single OpenRecommendEntity as the reply's data, with a toString that embeds the entity's
 * own string form.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.main;

import com.dalsaria.cinema.provider.dal.net.http.entity.main.OpenRecommendEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

/**
 * 开屏推荐
 */
public class OpenRecommendResponse extends BaseHttpResponse {

    private OpenRecommendEntity data;

    public OpenRecommendEntity getData() {
        return data;
    }

    public void setData(OpenRecommendEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // String concatenation renders an unset data field as "null" rather than throwing.
        return "OpenRecommendResponse{" +
                "data=" + data +
                '}';
    }
}
