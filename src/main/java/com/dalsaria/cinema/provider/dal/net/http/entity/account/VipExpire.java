package com.dalsaria.cinema.provider.dal.net.http.entity.account;

import java.io.Serializable;

public class VipExpire implements Serializable {

    private int expire;

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

}
