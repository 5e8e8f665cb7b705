/*
 * Wraps a MovieHallConfigEntity as the payload of a BaseHttpResponse, exposed through matching
 * getData and setData methods.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.watchtogether;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallConfigEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

public class MovieHallConfigResponse extends BaseHttpResponse {
    /**
     * Null until assigned; setData replaces it outright with whatever is passed, null included.
     */
    private MovieHallConfigEntity data;

    public MovieHallConfigEntity getData() {
        return data;
    }

    public void setData(MovieHallConfigEntity data) {
        this.data = data;
    }
}
