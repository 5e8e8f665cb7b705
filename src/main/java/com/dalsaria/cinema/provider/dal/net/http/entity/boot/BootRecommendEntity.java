package com.dalsaria.cinema.provider.dal.net.http.entity.boot;

import java.io.Serializable;

public class BootRecommendEntity implements Serializable {

    private String jump;
    private com.dalsaria.cinema.provider.dal.net.http.entity.ImageEntity notice_img;

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public com.dalsaria.cinema.provider.dal.net.http.entity.ImageEntity getNotice_img() {
        return notice_img;
    }

    public void setNotice_img(com.dalsaria.cinema.provider.dal.net.http.entity.ImageEntity notice_img) {
        this.notice_img = notice_img;
    }

}
