/*
 * Holds one integer point id with a getter and setter; left unset, it reads 0.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.recommend.vm;

public class MovieDetailRecommendTVPointVM {
    private int tv_point_id;

    public int getTv_point_id() {
        return tv_point_id;
    }

    public void setTv_point_id(int tv_point_id) {
        this.tv_point_id = tv_point_id;
    }
}
