package com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2;

import java.util.List;
import java.io.Serializable;

import com.dalsaria.cinema.provider.dal.net.http.entity.TagEntity;

public class WatchListV2SignInEntity implements Serializable {

    private String days;
    private int status;
    private List<TagEntity> tags;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<TagEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }

}
