package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class SharedWatchlistEntity implements Serializable {

    private int tvlist_id;
    private String title;
    private int play_count;
    private ImageEntity tvlist_img;

    public int getTvlist_id() {
        return tvlist_id;
    }

    public void setTvlist_id(int tvlist_id) {
        this.tvlist_id = tvlist_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public ImageEntity getTvlist_img() {
        return tvlist_img;
    }

    public void setTvlist_img(ImageEntity tvlist_img) {
        this.tvlist_img = tvlist_img;
    }

}
