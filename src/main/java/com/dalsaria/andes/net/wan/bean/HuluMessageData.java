package com.dalsaria.andes.net.wan.bean;

/** The data of a push: its type (wechat_login, pay_finish, ...) and action, both encrypted. */
public class HuluMessageData {
    private String type;
    private String action;

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }
}
