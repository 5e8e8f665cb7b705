/*
 * Holds one int user_tv_enjoy_id, 0 when unset; same shape as the recommend and rank enjoy classes
 * but a distinct type.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.vm;

import java.io.Serializable;

public class MovieDetailMainUserEnjoyVM implements Serializable {
    private int user_tv_enjoy_id;

    public int getUser_tv_enjoy_id() {
        return user_tv_enjoy_id;
    }

    public void setUser_tv_enjoy_id(int user_tv_enjoy_id) {
        this.user_tv_enjoy_id = user_tv_enjoy_id;
    }
}
