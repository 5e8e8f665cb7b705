package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class WatchlistFilmEntity implements Serializable {
    private int tv_id;
    private String title_font;
    private String cover_pic;
    private int is_hot;
    private float score;
    private int category_id;
    private int type;
    /**
     * Null until setTv_episode_data is called; callers must check it before reading the episode
     * counts.
     */
    private TvEpisodeBean tv_episode_data;
    private int tv_copyright_id;
    /**
     * Boxed Integer, unlike the other int flags, so it can be null when never set; assigning a
     * null getIs_vip() result to an int throws NullPointerException during unboxing.
     */
    private Integer is_vip;

    public int getTv_copyright_id() {
        return tv_copyright_id;
    }

    public void setTv_copyright_id(int tv_copyright_id) {
        this.tv_copyright_id = tv_copyright_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TvEpisodeBean getTv_episode_data() {
        return tv_episode_data;
    }

    public void setTv_episode_data(TvEpisodeBean tv_episode_data) {
        this.tv_episode_data = tv_episode_data;
    }
    /**
     * Sets only the id and the title; every other field keeps its default value.
     */
    public WatchlistFilmEntity(int tv_id, String title_font) {
        this.tv_id = tv_id;
        this.title_font = title_font;
    }

    public Integer getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(Integer is_vip) {
        this.is_vip = is_vip;
    }

    public int getTv_id() {
        return tv_id;
    }

    public void setTv_id(int tv_id) {
        this.tv_id = tv_id;
    }

    public String getTitle_font() {
        return title_font;
    }

    public void setTitle_font(String title_font) {
        this.title_font = title_font;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }


    /**
     * Static nested bean for episode counters. All three ints default to 0, and it must stay
     * Serializable because serializing the outer object also writes its tv_episode_data field.
     */
    public static class TvEpisodeBean implements Serializable {

        private int current_episode;
        private int complete_episode;
        private int total_episode;

        public int getCurrent_episode() {
            return current_episode;
        }

        public void setCurrent_episode(int current_episode) {
            this.current_episode = current_episode;
        }

        public int getComplete_episode() {
            return complete_episode;
        }

        public void setComplete_episode(int complete_episode) {
            this.complete_episode = complete_episode;
        }

        public int getTotal_episode() {
            return total_episode;
        }

        public void setTotal_episode(int total_episode) {
            this.total_episode = total_episode;
        }
    }
}
