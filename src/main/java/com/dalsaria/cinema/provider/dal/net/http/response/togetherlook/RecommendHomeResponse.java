/*
 * Reply holding one RecommendHomeEntity in an unannotated data field, so under default naming its
 * JSON key follows the field name.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.togetherlook;

import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendHomeEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

public class RecommendHomeResponse extends BaseHttpResponse {

    private RecommendHomeEntity data;

    /**
     * Null until set or filled by a parser.
     */
    public RecommendHomeEntity getData() {
        return data;
    }

    public void setData(RecommendHomeEntity data) {
        this.data = data;
    }
}
