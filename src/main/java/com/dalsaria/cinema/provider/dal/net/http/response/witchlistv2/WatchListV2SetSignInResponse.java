package com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2SetSignInEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import java.io.Serializable;

public class WatchListV2SetSignInResponse extends BaseHttpResponse {

    private WatchListV2SetSignInEntity data;

    public WatchListV2SetSignInEntity getData() {
        return data;
    }

    public void setData(WatchListV2SetSignInEntity data) {
        this.data = data;
    }

}
