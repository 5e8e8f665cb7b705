package com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.vm;

import java.io.Serializable;

public class MovieDetailMainRegionInfoVM implements Serializable {

    private String region_name;

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

}
