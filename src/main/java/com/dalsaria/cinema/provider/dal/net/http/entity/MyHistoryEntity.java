/*
 * Models one watch-history record: which title and episode were watched, where playback ended,
 * when the title was watched, pay and VIP flags, a score, a display tag and episode counts. Values
 * pass in and out through plain getters and setters with no checks. Both nested beans are
 * Serializable, so the whole record can be serialized. The nested AttrTagBean and TvEpisodeData
 * are separate classes from the same-named ones in the other entities here.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class MyHistoryEntity implements Serializable {

    /**
     * tv_copyright_id : 147
     * category_id : 3
     * tv_id : 667970
     * tv_episode_id : 1613518
     * end_time : 220
     * title_font : 小猪佩奇 第四季
     * viewing_time : 1533705240
     * is_vip : 0
     * is_single_pay : 0
     * type : 1
     * score : 0.0
     * attr_tag : {"name":"4K-HDR","backcolor_begin":"#10d8ab","backcolor_end":"#10d8ab"}
     * tv_episode_data : {"current_episode":1,"complete_episode":1,"total_episode":1}
     */

    private int tv_copyright_id;
    private int category_id;
    private int tv_id;
    /**
     * Identifies the episode within the title given by tv_id; both are ints and read 0 when never
     * set.
     */
    private int tv_episode_id;
    /**
     * end_time and viewing_time are plain ints taken as delivered; this class does no unit or time
     * conversion.
     */
    private int end_time;
    private String title_font;
    /**
     * cover_y_img is absent from the sample and stays null until set.
     */
    private String cover_y_img;
    private int viewing_time;
    private int is_vip;
    /**
     * An int flag, 0 in the sample, like is_vip; compare it with numbers, not booleans.
     */
    private int is_single_pay;
    private int type;
    /**
     * Text such as "0.0" in the sample; numeric comparison needs parsing first.
     */
    private String score;
    private AttrTagBean attr_tag;
    /**
     * Null until set; the sample fills all three counters with 1.
     */
    private TvEpisodeData tv_episode_data;
    /**
     * Absent from the sample above, so it reads 0 unless a setter supplies a value.
     */
    private int tv_history_id;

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

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getTitle_font() {
        return title_font;
    }

    public void setTitle_font(String title_font) {
        this.title_font = title_font;
    }

    public String getCover_y_img() {
        return cover_y_img;
    }

    public void setCover_y_img(String cover_y_img) {
        this.cover_y_img = cover_y_img;
    }

    public int getViewing_time() {
        return viewing_time;
    }

    public void setViewing_time(int viewing_time) {
        this.viewing_time = viewing_time;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getIs_single_pay() {
        return is_single_pay;
    }

    public void setIs_single_pay(int is_single_pay) {
        this.is_single_pay = is_single_pay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public TvEpisodeData getTv_episode_data() {
        return tv_episode_data;
    }

    public void setTv_episode_data(TvEpisodeData tv_episode_data) {
        this.tv_episode_data = tv_episode_data;
    }

    public int getTv_history_id() {
        return tv_history_id;
    }

    public void setTv_history_id(int tv_history_id) {
        this.tv_history_id = tv_history_id;
    }

    /**
     * Display tag with a name and two color strings, each null until set.
     */
    public static class AttrTagBean implements Serializable {
        /**
         * name : 4K-HDR
         * backcolor_begin : #10d8ab
         * backcolor_end : #10d8ab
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

    /**
     * Episode counters with no check that the current episode stays within the total.
     */
    public static class TvEpisodeData implements Serializable {
        /**
         * current_episode : 1
         * complete_episode : 1
         * total_episode : 1
         */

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
