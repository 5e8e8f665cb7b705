/*
 * Extends the common meta reply with one data field holding a ScreenHallCreateData, read and
 * written through a plain getter and setter.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.ScreenHallCreateData;

public class CreateScreenHallResponse extends BaseHttpResponse {
    private ScreenHallCreateData data;

    public ScreenHallCreateData getData() {
        return data;
    }

    public void setData(ScreenHallCreateData data) {
        this.data = data;
    }
}
