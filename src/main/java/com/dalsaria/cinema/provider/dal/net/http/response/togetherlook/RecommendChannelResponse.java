/*
 * Reply carrying one RecommendChannelEntity in its data field, beside the inherited
 * BaseHttpResponse fields.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.togetherlook;

import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendChannelEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

/**
 * FileName: RecommendChannelResponse
 *
 */
public class RecommendChannelResponse extends BaseHttpResponse {

    private RecommendChannelEntity data;

    public RecommendChannelEntity getData() {
        return data;
    }

    public void setData(RecommendChannelEntity data) {
        this.data = data;
    }
}
