/*
 * Models one recommended title: its id, title text, preview and pay flags, VIP flag, cover image,
 * score, an optional display tag and episode counts. Values are stored and returned exactly as
 * given. Both nested beans are Serializable, so the object can be serialized whole.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class RecommendFilmEntity implements Serializable {

    /**
     * tv_id : 2370170
     * title_font : Queen
     * is_foreshow : 0
     * is_single_pay : 1
     * is_vip : 1
     * score : 10.0
     * attr_tag : null
     * tv_episode_data : {"current_episode":1,"total_episode":1}
     */

    private int tv_id;
    private String title_font;
    /**
     * is_foreshow and is_single_pay are int flags, 0 and 1 in the sample, and both default to 0.
     */
    private int is_foreshow;
    private int is_single_pay;
    /**
     * A boxed Integer, unlike the other flags, so it can be null; unboxing a null value, for
     * example when comparing it with an int, throws NullPointerException.
     */
    private Integer is_vip;
    private String cover_y_img;
    /**
     * The score as text, such as "10.0" in the sample.
     */
    private String score;
    /**
     * The sample shows null here, so callers must null-check before reading the tag's name or
     * colors.
     */
    private AttrTagBean attr_tag;
    private TvEpisodeDataBean tv_episode_data;

    /**
     * Returns the boxed value unchanged, including null.
     */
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

    public int getIs_foreshow() {
        return is_foreshow;
    }

    public void setIs_foreshow(int is_foreshow) {
        this.is_foreshow = is_foreshow;
    }

    public int getIs_single_pay() {
        return is_single_pay;
    }

    public void setIs_single_pay(int is_single_pay) {
        this.is_single_pay = is_single_pay;
    }

    public String getCover_y_img() {
        return cover_y_img;
    }

    public void setCover_y_img(String cover_y_img) {
        this.cover_y_img = cover_y_img;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public AttrTagBean getAttr_tag() {
        return attr_tag;
    }

    public void setAttr_tag(AttrTagBean attr_tag) {
        this.attr_tag = attr_tag;
    }

    public TvEpisodeDataBean getTv_episode_data() {
        return tv_episode_data;
    }

    public void setTv_episode_data(TvEpisodeDataBean tv_episode_data) {
        this.tv_episode_data = tv_episode_data;
    }

    /**
     * Holds only the complete and total counts; the class comment's current_episode has no field
     * here, so that value is not kept.
     */
    public static class TvEpisodeDataBean implements Serializable {
        /**
         * complete_episode : 1
         * total_episode : 1
         */

        private int complete_episode;
        private int total_episode;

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

    /**
     * Holds the same three strings as the other AttrTagBean classes but is a distinct type, so
     * values cannot be assigned across those classes.
     */
    public static class AttrTagBean implements Serializable {
        /**
         * name : 电影
         * backcolor_begin : #ff5656
         * backcolor_end : #ff5656
         */

        private String name;
        private String backcolor_begin;
        private String backcolor_end;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBackcolor_begin() {
            return backcolor_begin;
        }

        public void setBackcolor_begin(String backcolor_begin) {
            this.backcolor_begin = backcolor_begin;
        }

        public String getBackcolor_end() {
            return backcolor_end;
        }

        public void setBackcolor_end(String backcolor_end) {
            this.backcolor_end = backcolor_end;
        }
    }
}
