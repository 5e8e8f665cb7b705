package com.dalsaria.cinema.provider.dal.net.http.entity.asset;

import java.io.Serializable;

public class CouponEntity implements Serializable {

    private int coupon_id;
    private String name;
    private int status;
    private long expired_at;
    private long use_at;

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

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

    public long getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(long expired_at) {
        this.expired_at = expired_at;
    }

    public long getUse_at() {
        return use_at;
    }

    public void setUse_at(long use_at) {
        this.use_at = use_at;
    }

}
