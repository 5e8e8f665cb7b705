/*
 * Gson fills the unannotated data field from the JSON key of the same name, under default naming,
 * as a single StarDetailEntity object.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.childstar;

import com.dalsaria.cinema.provider.dal.net.http.entity.childstar.StarDetailEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

public class StarDetailResponse extends BaseHttpResponse {

    private StarDetailEntity data;

    public StarDetailEntity getData() {
        return data;
    }

    public void setData(StarDetailEntity data) {
        this.data = data;
    }
}
