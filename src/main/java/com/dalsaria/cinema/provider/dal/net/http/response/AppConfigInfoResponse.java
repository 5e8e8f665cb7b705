package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.ConfigInfo;
import java.util.List;
import java.io.Serializable;

public class AppConfigInfoResponse extends BaseHttpResponse {

    private List<ConfigInfo> data;

    public List<ConfigInfo> getData() {
        return data;
    }

    public void setData(List<ConfigInfo> data) {
        this.data = data;
    }

}
