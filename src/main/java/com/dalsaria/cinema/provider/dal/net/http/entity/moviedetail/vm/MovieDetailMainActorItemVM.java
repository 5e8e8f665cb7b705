package com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.vm;

import java.io.Serializable;

public class MovieDetailMainActorItemVM implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
