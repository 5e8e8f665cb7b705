package com.dalsaria.cinema.provider.dal.net.http.entity.asset;

import java.io.Serializable;

public class CinemaCouponEntity implements Serializable {

    private String name;
    private int status;
    private String expired_at;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

}
