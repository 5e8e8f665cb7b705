package com.dalsaria.unitpay.base.entity;

/** An order created by the pay centre (POST /api/order/newcreate). */
public class CreateOrderBean {
    private String trade_no;
    private String pay_fee;
    private String renewal_fee;

    public String getTrade_no() {
        return trade_no;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public String getRenewal_fee() {
        return renewal_fee;
    }
}
