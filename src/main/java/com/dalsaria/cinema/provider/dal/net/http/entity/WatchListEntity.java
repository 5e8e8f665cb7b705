/*
 * Models a watch list as a Serializable bean with an id, a title, a play count, a cover picture
 * object and a user object.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class WatchListEntity implements Serializable {
    private int tvlist_id;
    private String title;
    private int play_count;
    private CoverPicEntity cover_pic;
    private UserEntity user;

    /**
     * Leaves every field at its default: tvlist_id and play_count are 0, and the three references
     * are null.
     */
    public WatchListEntity() {
    }

    /**
     * Sets only title, play_count and cover_pic; tvlist_id stays 0 and user stays null, so
     * getUser() must be null-checked for objects built here.
     */
    public WatchListEntity(String title, int play_count, CoverPicEntity cover_pic) {
        this.title = title;
        this.play_count = play_count;
        this.cover_pic = cover_pic;
    }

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

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public CoverPicEntity getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(CoverPicEntity cover_pic) {
        this.cover_pic = cover_pic;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }
}
