package com.dalsaria.cinema.provider.dal.net.http.entity.asset;

import java.io.Serializable;

public class ShortVideoHistoryEntity implements Serializable {

    private int tv_point_id;
    private String title;
    private String point_img;
    private long created_at;

    public int getTv_point_id() {
        return tv_point_id;
    }

    public void setTv_point_id(int tv_point_id) {
        this.tv_point_id = tv_point_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoint_img() {
        return point_img;
    }

    public void setPoint_img(String point_img) {
        this.point_img = point_img;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

}
