/*
 * Under Gson's default naming the unannotated field binds to a "data" array, giving one
 * StarMovieEntity per element, or null if the key is absent.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.childstar;

import com.dalsaria.cinema.provider.dal.net.http.entity.childstar.StarMovieEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class StarMovieListResponse extends BaseHttpResponse {

    private List<StarMovieEntity> data;

    public List<StarMovieEntity> getData() {
        return data;
    }

    public void setData(List<StarMovieEntity> data) {
        this.data = data;
    }
}
