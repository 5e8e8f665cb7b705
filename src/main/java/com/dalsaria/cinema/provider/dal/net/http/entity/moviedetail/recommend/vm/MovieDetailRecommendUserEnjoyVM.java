/*
 * Wraps a single int user_tv_enjoy_id; when never set it reads as 0, the int default, not null.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.recommend.vm;

import java.io.Serializable;

public class MovieDetailRecommendUserEnjoyVM implements Serializable {
    private int user_tv_enjoy_id;

    public int getUser_tv_enjoy_id() {
        return user_tv_enjoy_id;
    }

    public void setUser_tv_enjoy_id(int user_tv_enjoy_id) {
        this.user_tv_enjoy_id = user_tv_enjoy_id;
    }
}
