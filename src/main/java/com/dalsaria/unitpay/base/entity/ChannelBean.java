package com.dalsaria.unitpay.base.entity;

/** The pay channel's parameters from the pay centre (GET /api/order/getParams). */
public class ChannelBean {
    private String appId;
    private String buyer;
    private String callbackUrl;
    private String notifyUrl;

    public String getAppId() {
        return appId;
    }

    public String getBuyer() {
        return buyer;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }
}
