/*
 * Holds the desktop payload as one DalsariaDesktopBean beside the inherited response fields.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.main;

import com.dalsaria.cinema.provider.dal.net.http.entity.main.DalsariaDesktopBean;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

public class DalsariaDesktopResponse extends BaseHttpResponse {

    private DalsariaDesktopBean data;

    public DalsariaDesktopBean getData() {
        return data;
    }

    public void setData(DalsariaDesktopBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OpenRecommendResponse{" +
                "data=" + data +
                '}';
    }
}
