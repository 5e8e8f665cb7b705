/*
 * Pairs a prize name with a path string; both stay null until set, and the getters return them
 * unchanged with no check.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.vm;

import java.io.Serializable;

public class MovieDetailMainPrizeItemVM implements Serializable {
    private String prize_name;
    private String path;

    public String getPrize_name() {
        return prize_name;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
