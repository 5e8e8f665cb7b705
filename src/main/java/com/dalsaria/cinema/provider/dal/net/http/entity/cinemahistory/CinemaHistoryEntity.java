/*
 * Holds one record tied to a movie hall channel: an id, a title, a cover string, a title_font
 * string, a watch count, a long release time and a play status code, each with a plain getter and
 * setter. Unlike the other entities in this group, it does not implement Serializable, so Java
 * object serialization cannot write it or any object that holds one in a field.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.cinemahistory;

public class CinemaHistoryEntity {

    /**
     * 电影院id
     */
    private int movie_hall_channel_id;

    /**
     * 电影院标题
     */
    private String title;

    private String cover;

    private String title_font;

    private int watch_count;

    /**
     * 上映时间
     */
    private long online_at;

    /**
     * play_status is a bare int. Nothing here defines its values or checks it.
     */
    private int play_status;

    public String getTitle_font() {
        return title_font;
    }

    public void setTitle_font(String title_font) {
        this.title_font = title_font;
    }

    public long getOnline_at() {
        return online_at;
    }

    public void setOnline_at(long online_at) {
        this.online_at = online_at;
    }

    public int getPlay_status() {
        return play_status;
    }

    public void setPlay_status(int play_status) {
        this.play_status = play_status;
    }

    public int getMovie_hall_channel_id() {
        return movie_hall_channel_id;
    }

    public void setMovie_hall_channel_id(int movie_hall_channel_id) {
        this.movie_hall_channel_id = movie_hall_channel_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWatch_count() {
        return watch_count;
    }

    public void setWatch_count(int watch_count) {
        this.watch_count = watch_count;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
