package com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2;

import java.io.Serializable;

public class WatchListV2CardInfoEntity implements Serializable {

    private String card_name;
    private String card_desc;
    private String card_img;

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCard_desc() {
        return card_desc;
    }

    public void setCard_desc(String card_desc) {
        this.card_desc = card_desc;
    }

    public String getCard_img() {
        return card_img;
    }

    public void setCard_img(String card_img) {
        this.card_img = card_img;
    }

}
