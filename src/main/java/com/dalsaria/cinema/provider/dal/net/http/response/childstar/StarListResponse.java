/*
 * Gson fills the unannotated data field from a JSON "data" array under default naming, one
 * StarListEntity per element, leaving it null when absent.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.childstar;

import com.dalsaria.cinema.provider.dal.net.http.entity.childstar.StarListEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class StarListResponse extends BaseHttpResponse {

    private List<StarListEntity> data;

    public List<StarListEntity> getData() {
        return data;
    }

    public void setData(List<StarListEntity> data) {
        this.data = data;
    }
}
