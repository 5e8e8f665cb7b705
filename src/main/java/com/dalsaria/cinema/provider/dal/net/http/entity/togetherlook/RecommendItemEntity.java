/*
 * Holds one item as plain data: an int id, title strings, int counts and status values, a cover
 * string and a nested UserInfoBean with a nickname, an image url string and an int count. Every
 * method reads or replaces one field. Both classes are Serializable without a declared
 * serialVersionUID, so the version Java uses follows the field layout.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook;

import java.io.Serializable;

public class RecommendItemEntity implements Serializable {

    private int movie_hall_channel_id;
    private String title;
    /**
     * Stored as a bare int; its unit and base are set by whoever fills it, not by this class.
     */
    private int online_at;
    private int watch_count;
    private String title_font;
    private int play_status;
    private String cover;
    /**
     * Null until set; serializing this item also serializes the nested bean, and UserInfoBean is
     * Serializable, so a non-null value does not block it.
     */
    private UserInfoBean user_info;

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

    public int getOnline_at() {
        return online_at;
    }

    public void setOnline_at(int online_at) {
        this.online_at = online_at;
    }

    public int getWatch_count() {
        return watch_count;
    }

    public void setWatch_count(int watch_count) {
        this.watch_count = watch_count;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public static class UserInfoBean implements Serializable {
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public int getFans_count() {
            return fans_count;
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        /**
         * Declared below their accessors; position in the class does not change behaviour.
         */
        private String headimgurl;
        private int fans_count;
    }
}
