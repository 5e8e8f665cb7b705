/*
 * Pairs a numeric tag id with its name in a Serializable bean; the id is 0 and the name is null
 * until they are set.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class UserTagEntity implements Serializable {
    private int tvlist_user_tag_id;
    private String name;

    public int getTvlist_user_tag_id() {
        return tvlist_user_tag_id;
    }

    public void setTvlist_user_tag_id(int tvlist_user_tag_id) {
        this.tvlist_user_tag_id = tvlist_user_tag_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
