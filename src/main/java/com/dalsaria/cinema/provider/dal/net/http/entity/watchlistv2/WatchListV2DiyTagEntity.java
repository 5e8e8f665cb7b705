package com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2;

import java.io.Serializable;

public class WatchListV2DiyTagEntity implements Serializable {

    private int tag_id;
    private String tag_name;

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

}
