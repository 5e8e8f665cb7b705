package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.util.List;
import java.io.Serializable;

public class MyWatchListEntity implements Serializable {

    private int tvlist_id;
    private String title;
    private String desc;
    private int is_share;
    private String list_edit_url;
    private List<TagEntity> tags;
    private List<UserTagEntity> user_tags;

    public int getTvlist_id() {
        return tvlist_id;
    }

    public void setTvlist_id(int tvlist_id) {
        this.tvlist_id = tvlist_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIs_share() {
        return is_share;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public String getList_edit_url() {
        return list_edit_url;
    }

    public void setList_edit_url(String list_edit_url) {
        this.list_edit_url = list_edit_url;
    }

    public List<TagEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }

    public List<UserTagEntity> getUser_tags() {
        return user_tags;
    }

    public void setUser_tags(List<UserTagEntity> user_tags) {
        this.user_tags = user_tags;
    }

}
