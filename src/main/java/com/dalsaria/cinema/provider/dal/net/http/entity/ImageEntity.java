package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class ImageEntity implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
