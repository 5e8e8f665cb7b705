package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.VideoEntity;
import java.util.List;
import java.io.Serializable;

public class UpDownLookAroundResponse extends BaseHttpResponse {

    private List<VideoEntity> data;

    public List<VideoEntity> getData() {
        return data;
    }

    public void setData(List<VideoEntity> data) {
        this.data = data;
    }

}
