/*
 * Holds the navigation list as NavFirstBean items taken from the reply's data.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.main;

import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavFirstBean;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class NavListResponse extends BaseHttpResponse {

    private List<NavFirstBean> data;

    public List<NavFirstBean> getData() {
        return data;
    }

    public void setData(List<NavFirstBean> data) {
        this.data = data;
    }

}
