package com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.orderdetail;

import java.io.Serializable;

public class VIPOrderDetailEntity implements Serializable {

    private String title;
    private int status;
    private String pay_money;
    private long pay_time;
    private int is_auto_renew;
    private com.dalsaria.cinema.provider.dal.net.http.entity.ImageEntity product_img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public int getIs_auto_renew() {
        return is_auto_renew;
    }

    public void setIs_auto_renew(int is_auto_renew) {
        this.is_auto_renew = is_auto_renew;
    }

    public com.dalsaria.cinema.provider.dal.net.http.entity.ImageEntity getProduct_img() {
        return product_img;
    }

    public void setProduct_img(com.dalsaria.cinema.provider.dal.net.http.entity.ImageEntity product_img) {
        this.product_img = product_img;
    }

}
