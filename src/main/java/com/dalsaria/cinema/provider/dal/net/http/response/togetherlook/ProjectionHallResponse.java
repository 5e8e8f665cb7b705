/*
 * Reply listing RecommendItemEntity items in its data field, extending the BaseHttpResponse
 * envelope.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.togetherlook;

import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendItemEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * FileName: ProjectionHallResponse
 *
 */
public class ProjectionHallResponse extends BaseHttpResponse {

    /**
     * Unannotated, so under Gson's default naming the field name "data" is the JSON key, and
     * renaming the field breaks the mapping.
     */
    private List<RecommendItemEntity> data;

    public List<RecommendItemEntity> getData() {
        return data;
    }

    public void setData(List<RecommendItemEntity> data) {
        this.data = data;
    }
}
