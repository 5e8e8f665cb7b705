/*
 * Extends BaseHttpResponse with a ServerTimeEntity payload held in one field and reached only
 * through getData and setData.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.watchtogether;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.ServerTimeEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

public class ServerTimeResponse extends BaseHttpResponse {
    /**
     * Null until setData runs; neither accessor validates the value.
     */
    private ServerTimeEntity data;

    public ServerTimeEntity getData() {
        return data;
    }

    public void setData(ServerTimeEntity data) {
        this.data = data;
    }
}
