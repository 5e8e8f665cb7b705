/*
 * Pairs a BaseHttpResponse with one MovieHallDetail payload, stored in a single field behind a
 * getter and setter.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.watchtogether;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

public class MovieHallDetailResponse extends BaseHttpResponse {
    /**
     * Starts null; getData hands back the stored reference as is.
     */
    private MovieHallDetail data;

    public MovieHallDetail getData() {
        return data;
    }

    public void setData(MovieHallDetail data) {
        this.data = data;
    }
}
