/*
 * Models one recommended item: ids, titles, image paths, a score, type codes, flags, foreshow
 * data, times, tags, prizes, a display tag and episode counts, each moved through plain getters
 * and setters. Three fields, pos, isLocal and localBg, have no key in the sample and read 0, false
 * and 0 until set. getScoreStr turns the double score into text, and toString gives a short form
 * for logging. RecommendRowInfo holds lists of these items, and each of its adverts can reference
 * one.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;
import java.util.List;

public class RecommendTodayInfo implements Serializable {

    /**
     * category_id : 10
     * tv_id : 667954
     * tv_point_id : 0
     * tv_copyright_id : 147
     * title_font : 奔跑吧 第5季
     * title_img :
     * bg_img :
     * cover_x_img :
     * score : 0.0
     * slogan :
     * type : 3
     * tv_type : 1
     * is_vip : 1
     * is_4k : 0
     * column_id :
     * column_name :
     * end_time : 0
     * created_at : 0
     * desc :
     * is_foreshow : 0
     * foreshow_bg :
     * foreshow_time : 0
     * region_info : null
     * viewing_time : 1533528102
     * attr_tag : {"name":"4K-HDR","backcolor_begin":"#10d8ab","backcolor_end":"#10d8ab"}
     * tv_prize_list : []
     * tv_tag_list : []
     * tv_episode_data : {"current_episode":23,"complete_episode":23,"total_episode":23}
     */
    private int pos;
    /**
     * The explicit false matches the default boolean value; isLocal() reads this field and
     * setLocal writes it.
     */
    private boolean isLocal = false;
    private int localBg;
    private int category_id;
    private int tv_id;
    /**
     * tv_point_id is 0 in the sample; like the other int ids, it cannot mark absence except by 0.
     */
    private int tv_point_id;
    private int tv_copyright_id;
    private String title_font;
    private String title_img;
    private String bg_img;
    private String cover_x_img;
    private String cover_y_img;
    /**
     * Stored as a double, while the other entities keep score as a String; getScoreStr converts it
     * to text.
     */
    private double score;
    private String slogan;
    /**
     * type and tv_type are separate int codes, 3 and 1 in the sample; this class gives them no
     * meaning.
     */
    private int type;
    private int tv_type;
    /**
     * A boxed Integer, so it may be null; unboxing a null value throws NullPointerException.
     */
    private Integer is_vip;
    private int is_4k;
    /**
     * column_id and column_name are public and also have getters and setters, so code can change
     * them without going through the setters.
     */
    public String column_id;
    public String column_name;
    private int end_time;
    private String desc;
    /**
     * is_foreshow, foreshow_bg and foreshow_time are stored independently; nothing ties a 0 flag
     * to an empty background or a 0 time.
     */
    private int is_foreshow;
    private String foreshow_bg;
    private int foreshow_time;
    /**
     * Held as a String; the sample shows null, so it may be null.
     */
    private String region_info;
    private int viewing_time;
    /**
     * release_time is absent from the sample and reads 0 until set.
     */
    private int release_time;
    /**
     * tv_tag_list and tv_prize_list are empty arrays in the sample, so callers should expect empty
     * lists as well as null.
     */
    private List<TvTagListBean> tv_tag_list;
    private AttrTagBean attr_tag;
    private TvEpisodeData tv_episode_data;
    private List<TvPrizeBean> tv_prize_list;

    public void setTv_copyright_id(int tv_copyright_id) {
        this.tv_copyright_id = tv_copyright_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getTv_copyright_id() {
        return tv_copyright_id;
    }

    public int getTv_point_id() {
        return tv_point_id;
    }

    public void setTv_point_id(int tv_point_id) {
        this.tv_point_id = tv_point_id;
    }

    /**
     * Returns the boxed value as stored, including null.
     */
    public Integer getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(Integer is_vip) {
        this.is_vip = is_vip;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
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

    public String getTitle_img() {
        return title_img;
    }

    public AttrTagBean getAttr_tag() {
        return attr_tag;
    }

    public String getForeshow_bg() {
        return foreshow_bg;
    }

    public void setForeshow_bg(String foreshow_bg) {
        this.foreshow_bg = foreshow_bg;
    }

    public int getIs_foreshow() {
        return is_foreshow;
    }

    public void setIs_foreshow(int is_foreshow) {
        this.is_foreshow = is_foreshow;
    }

    public int getForeshow_time() {
        return foreshow_time;
    }

    public void setForeshow_time(int foreshow_time) {
        this.foreshow_time = foreshow_time;
    }

    public void setAttr_tag(AttrTagBean attr_tag) {
        this.attr_tag = attr_tag;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public String getCover_x_img() {
        return cover_x_img;
    }

    public void setCover_x_img(String cover_x_img) {
        this.cover_x_img = cover_x_img;
    }

    public String getCover_y_img() {
        return cover_y_img;
    }

    public void setCover_y_img(String cover_y_img) {
        this.cover_y_img = cover_y_img;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public String getColumn_id() {
        return column_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRegion_info() {
        return region_info;
    }

    public void setRegion_info(String region_info) {
        this.region_info = region_info;
    }

    public int getViewing_time() {
        return viewing_time;
    }

    public void setViewing_time(int viewing_time) {
        this.viewing_time = viewing_time;
    }

    public int getRelease_time() {
        return release_time;
    }

    public void setRelease_time(int release_time) {
        this.release_time = release_time;
    }

    public List<TvTagListBean> getTv_tag_list() {
        return tv_tag_list;
    }

    public void setTv_tag_list(List<TvTagListBean> tv_tag_list) {
        this.tv_tag_list = tv_tag_list;
    }

    /**
     * Returns 0.0 when the score was never set, which is also the sample's score, so a missing
     * score cannot be told apart from a zero score.
     */
    public double getScore() {
        return score;
    }

    /**
     * Concatenating the double with an empty string uses Double.toString: 8.2 gives "8.2", 0 gives
     * "0.0" and 10 gives "10.0".
     */
    public String getScoreStr() {
        return score + "";
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getIs_4k() {
        return is_4k;
    }

    public void setIs_4k(int is_4k) {
        this.is_4k = is_4k;
    }

    public List<TvPrizeBean> getTv_prize_list() {
        return tv_prize_list;
    }

    public void setTv_prize_list(List<TvPrizeBean> tv_prize_list) {
        this.tv_prize_list = tv_prize_list;
    }

    public TvEpisodeData getTv_episode_data() {
        return tv_episode_data;
    }

    public void setTv_episode_data(TvEpisodeData tv_episode_data) {
        this.tv_episode_data = tv_episode_data;
    }

    public int getTv_type() {
        return tv_type;
    }

    public void setTv_type(int tv_type) {
        this.tv_type = tv_type;
    }

    /**
     * Returns localBg unchanged; it is 0 until setLocalBg runs.
     */
    public int getLocalBg() {
        return localBg;
    }

    public void setLocalBg(int localBg) {
        this.localBg = localBg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Returns the flag set by setLocal, which is false by default.
     */
    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    /**
     * Prints only tv_id and title_font, so two items that differ only in other fields print the
     * same.
     */
    @Override
    public String toString() {
        return "RecommendTodayInfo{" +
                ", tv_id=" + tv_id +
                ", title_font='" + title_font + '\'' +
                '}';
    }

    /**
     * A tag with a display name and an int id; the id is 0 until set.
     */
    public static class TvTagListBean implements Serializable {
        /**
         * name : 4K
         * tag_id : 72
         */

        private String name;
        private int tag_id;

        public int getTag_id() {
            return tag_id;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Three independent counters; the sample shows 23 for each, and nothing here enforces an order
     * between them.
     */
    public static class TvEpisodeData implements Serializable {
        /**
         * current_episode : 23
         * complete_episode : 23
         * total_episode : 23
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

    /**
     * A prize name and an image path; the sample path is relative, not a full URL.
     */
    public static class TvPrizeBean implements Serializable {
        /**
         * prize_name : 最受欢迎网络综艺
         * path : static/material_picture/award/1379/59c8bc36e8ff8.png
         */

        private String prize_name;
        private String path;

        public String getPrize_name() {
            return prize_name;
        }

        public void setPrize_name(String prize_name) {
            this.prize_name = prize_name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * Prints both fields; a null value appears as the text null.
         */
        @Override
        public String toString() {
            return "TvPrizeBean{" +
                    "prize_name='" + prize_name + '\'' +
                    ", path='" + path + '\'' +
                    '}';
        }
    }

    /**
     * A separate type from the other AttrTagBean classes, holding a name and two color strings
     * that stay null until set.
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

    public static class RegionInfoBean implements Serializable {
        /**
         * region_id : 729
         * region_name : 电影
         */

        private int region_id;
        private String region_name;

        public int getRegion_id() {
            return region_id;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }
    }
}
