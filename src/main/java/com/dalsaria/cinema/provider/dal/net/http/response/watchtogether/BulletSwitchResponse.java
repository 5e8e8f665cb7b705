/*
 * Carries a single BulletSwitchEntity payload on top of BaseHttpResponse, read and written through
 * a plain getter and setter.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.watchtogether;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.BulletSwitchEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

/**
 * 弹幕开关
 */
public class BulletSwitchResponse extends BaseHttpResponse {

    /**
     * Null until set, and getData does no check, so callers must handle a response with no
     * payload.
     */
    private BulletSwitchEntity data;

    public BulletSwitchEntity getData() {
        return data;
    }

    public void setData(BulletSwitchEntity data) {
        this.data = data;
    }
}
