package com.dalsaria.cinema.provider.dal.net.http.entity.childstar;

import java.io.Serializable;

public class StarDetailEntity implements Serializable {

    private int actor_id;
    private String name;
    private String bg_cover;
    private String cover;
    private String desc;

    public int getActor_id() {
        return actor_id;
    }

    public void setActor_id(int actor_id) {
        this.actor_id = actor_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBg_cover() {
        return bg_cover;
    }

    public void setBg_cover(String bg_cover) {
        this.bg_cover = bg_cover;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
