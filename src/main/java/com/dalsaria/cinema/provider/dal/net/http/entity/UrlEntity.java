package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class UrlEntity implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
