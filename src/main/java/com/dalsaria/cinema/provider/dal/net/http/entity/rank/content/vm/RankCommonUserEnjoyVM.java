/*
 * Holds one int user_tv_enjoy_id, 0 when unset; not interchangeable with the movie detail enjoy
 * classes despite identical fields.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.rank.content.vm;

import java.io.Serializable;

public class RankCommonUserEnjoyVM implements Serializable {
    private int user_tv_enjoy_id;

    public int getUser_tv_enjoy_id() {
        return user_tv_enjoy_id;
    }

    public void setUser_tv_enjoy_id(int user_tv_enjoy_id) {
        this.user_tv_enjoy_id = user_tv_enjoy_id;
    }
}
