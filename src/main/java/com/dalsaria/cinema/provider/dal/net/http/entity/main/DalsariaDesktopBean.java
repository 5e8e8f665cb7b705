package com.dalsaria.cinema.provider.dal.net.http.entity.main;

import java.io.Serializable;

public class DalsariaDesktopBean implements Serializable {

    private int tv_id;
    private String title;
    private String cover;

    public int getTv_id() {
        return tv_id;
    }

    public void setTv_id(int tv_id) {
        this.tv_id = tv_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

}
