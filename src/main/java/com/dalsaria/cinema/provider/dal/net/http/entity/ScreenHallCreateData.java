package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class ScreenHallCreateData implements Serializable {

    private int movie_hall_channel_id;
    private String share_url;

    public int getMovie_hall_channel_id() {
        return movie_hall_channel_id;
    }

    public void setMovie_hall_channel_id(int movie_hall_channel_id) {
        this.movie_hall_channel_id = movie_hall_channel_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

}
