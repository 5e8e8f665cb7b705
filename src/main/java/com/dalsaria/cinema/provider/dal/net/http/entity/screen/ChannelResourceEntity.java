/*
 * Carries a channel id, round flag, type and the list of resources to play. These are a subset of
 * ChannelDataEntity's fields, without the person, wave, tag or user data. Each field has a plain
 * getter and setter; nothing is checked or derived. Without a declared serialVersionUID, adding or
 * removing a field breaks deserializing older copies.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.screen;

import java.io.Serializable;
import java.util.List;

public class ChannelResourceEntity implements Serializable {

    private int movie_hall_channel_id;
    private int is_round;
    private int type;
    /**
     * Null until set. The getter returns the same list, so changes made by callers affect this
     * entity. The concrete list must be serializable for this object to be written.
     */
    private List<ResourceListBean> resource_list;

    public int getMovie_hall_channel_id() {
        return movie_hall_channel_id;
    }

    public void setMovie_hall_channel_id(int movie_hall_channel_id) {
        this.movie_hall_channel_id = movie_hall_channel_id;
    }

    public int getIs_round() {
        return is_round;
    }

    public void setIs_round(int is_round) {
        this.is_round = is_round;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ResourceListBean> getResource_list() {
        return resource_list;
    }

    public void setResource_list(List<ResourceListBean> resource_list) {
        this.resource_list = resource_list;
    }

    /**
     * Has the same fields as ChannelDataEntity.ResourceListBean but is an unrelated type. Moving
     * data between the two needs a field by field copy, and a change to one class is not reflected
     * in the other.
     */
    public static class ResourceListBean implements Serializable {
        private int tv_id;
        private int tv_episode_id;
        private int viewing_time;
        private int is_jump;
        /**
         * Kept as a String, unlike the int ids and times around it.
         */
        private String current_num;
        private String title;
        private String cover_x;
        private String play_url;
        private int play_status;
        /**
         * play_time and viewing_time are separate ints; nothing here links them, and each reads 0
         * until set.
         */
        private int play_time;

        public int getTv_id() {
            return tv_id;
        }

        public void setTv_id(int tv_id) {
            this.tv_id = tv_id;
        }

        public int getTv_episode_id() {
            return tv_episode_id;
        }

        public void setTv_episode_id(int tv_episode_id) {
            this.tv_episode_id = tv_episode_id;
        }

        public int getViewing_time() {
            return viewing_time;
        }

        public void setViewing_time(int viewing_time) {
            this.viewing_time = viewing_time;
        }

        public int getIs_jump() {
            return is_jump;
        }

        public void setIs_jump(int is_jump) {
            this.is_jump = is_jump;
        }

        public String getCurrent_num() {
            return current_num;
        }

        public void setCurrent_num(String current_num) {
            this.current_num = current_num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover_x() {
            return cover_x;
        }

        public void setCover_x(String cover_x) {
            this.cover_x = cover_x;
        }

        public String getPlay_url() {
            return play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public int getPlay_status() {
            return play_status;
        }

        public void setPlay_status(int play_status) {
            this.play_status = play_status;
        }

        public int getPlay_time() {
            return play_time;
        }

        public void setPlay_time(int play_time) {
            this.play_time = play_time;
        }
    }
}
