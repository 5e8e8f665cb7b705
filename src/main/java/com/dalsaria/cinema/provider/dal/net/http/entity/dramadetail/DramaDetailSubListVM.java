/*
 * Mutable serializable bean holding four int values for one drama detail sub-list entry, read and
 * written only through plain getters and setters that do no checking or conversion.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.dramadetail;

import java.io.Serializable;

public class DramaDetailSubListVM implements Serializable {
    /**
     * Every field starts at 0 until its setter runs, so an unset value looks the same as an
     * explicit 0.
     */
    private int tv_id;
    private int is_vip;
    private int episode;
    private int is_foreshow;

    public int getTv_id() {
        return tv_id;
    }

    public void setTv_id(int tv_id) {
        this.tv_id = tv_id;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public int getIs_foreshow() {
        return is_foreshow;
    }

    public void setIs_foreshow(int is_foreshow) {
        this.is_foreshow = is_foreshow;
    }
}
