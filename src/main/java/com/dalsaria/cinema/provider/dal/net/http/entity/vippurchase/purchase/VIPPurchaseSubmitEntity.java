package com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase;

import java.io.Serializable;

public class VIPPurchaseSubmitEntity implements Serializable {

    private String order_no;
    private float real_money;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public float getReal_money() {
        return real_money;
    }

    public void setReal_money(float real_money) {
        this.real_money = real_money;
    }

}
