/*
 * Describes one cinema listing entry as a mutable Serializable bean: a boolean header flag, a
 * numeric type, a channel id, a play status and a watch count, two title strings, a cover, and two
 * long timestamps. Nothing is computed; each getter returns its field as last set, with 0, false
 * or null before that.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class UpCinemaEntity implements Serializable {
    /**
     * Read through isTitle() and written through setTitle(boolean), not through a getIsTitle pair.
     */
    private boolean isTitle ;
    private int type;
    private String title_font;
    private int movie_hall_channel_id;
    private int play_status;
    private String cover;
    private String title;
    private long online_at;
    private long created_at;
    private int watch_count;

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * Overloads setTitle(String): a boolean argument goes to isTitle and a String argument goes to
     * title, so passing the wrong type updates the other field.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle_font() {
        return title_font;
    }

    public void setTitle_font(String title_font) {
        this.title_font = title_font;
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

    public long getOnline_at() {
        return online_at;
    }

    public void setOnline_at(long online_at) {
        this.online_at = online_at;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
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
