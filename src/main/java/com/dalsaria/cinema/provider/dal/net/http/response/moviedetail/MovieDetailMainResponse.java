/*
 * Wraps the main movie detail object, which Gson decodes from the reply's "data" key into a
 * MovieDetailMainEntity.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.moviedetail;

import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.MovieDetailMainEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

public class MovieDetailMainResponse extends BaseHttpResponse {


    /**
     * Null when the key is missing or holds JSON null.
     */
    @SerializedName("data")
    private MovieDetailMainEntity data;

    public MovieDetailMainEntity getData() {
        return data;
    }

    public void setData(MovieDetailMainEntity data) {
        this.data = data;
    }
}
