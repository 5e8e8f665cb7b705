/*
 * Models a response whose data object holds a history count and a list of per-title entries, next
 * to a PaginationBean, a different type from the PaginationEntity used by sibling responses. Each
 * entry combines text, four ImageEntity images, vote counts, a score, two int times, small nested
 * id and prize objects and an isHistory flag. All classes are plain holders with getters and
 * setters. Nothing computes or validates values, so missing numbers stay 0 and missing objects or
 * lists stay null.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.ImageEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecommendTodayResponse extends BaseHttpResponse {

    /**
     * Null until set; getData returns it directly, so reading history_count or recommend_today
     * needs a null check first.
     */
    private RecommendTodayResponse.DataBean data;
    private PaginationBean pagination;

    public RecommendTodayResponse.DataBean getData() {
        return data;
    }

    public void setData(RecommendTodayResponse.DataBean data) {
        this.data = data;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Serializable, like each nested class below, so a DataBean can go through Java serialization;
     * a field object whose class is not Serializable makes the write fail once that field is set.
     */
    public static class DataBean implements Serializable {

        /**
         * Stored separately from recommend_today, so it need not equal that list's size; nothing
         * here links the two.
         */
        private int history_count;
        private List<RecommendTodayInfo> recommend_today;

        public int getHistory_count() {
            return history_count;
        }

        public void setHistory_count(int history_count) {
            this.history_count = history_count;
        }

        public List<RecommendTodayInfo> getRecommend_today() {
            return recommend_today;
        }

        public void setRecommend_today(List<RecommendTodayInfo> recommend_today) {
            this.recommend_today = recommend_today;
        }



        public static class RecommendTodayInfo implements Serializable{
            private int tv_id;
            private String title_font;
            /**
             * The annotation repeats the field name, which pins the JSON key "title_img" even if
             * the field is renamed; the same holds for the three image fields below. These images
             * are ImageEntity objects, not the plain strings used for covers in other responses.
             */
            @SerializedName("title_img")
            private ImageEntity title_img;
            @SerializedName("cover_x_img")
            private ImageEntity cover_x_img;
            @SerializedName("cover_y_img")
            private ImageEntity cover_y_img;
            @SerializedName("bg_img")
            private ImageEntity bg_img;
            private String desc;
            private int end_time;

            private double score;
            /**
             * up_num and down_num are independent counts; nothing here derives a total or a ratio
             * from them.
             */
            private int up_num;
            private int down_num;
            private String slogan;
            /**
             * Like end_time, an int with no unit or range kept here; it reads as 0 when absent.
             */
            private int viewing_time;
            private TvPointBean tv_point;
            private int power;
            /**
             * May be null or empty; getTv_prize_list returns the list itself, so edits by a caller
             * change this entry.
             */
            private List<TvPrizeBean> tv_prize_list;
            private UserTvEnjoyBean user_tv_enjoy;
            boolean isHistory;

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public int getViewing_time() {
                return viewing_time;
            }

            public void setViewing_time(int viewing_time) {
                this.viewing_time = viewing_time;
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

            public ImageEntity getTitle_img() {
                return title_img;
            }

            public void setTitle_img(ImageEntity title_img) {
                this.title_img = title_img;
            }

            public ImageEntity getCover_x_img() {
                return cover_x_img;
            }

            public void setCover_x_img(ImageEntity cover_x_img) {
                this.cover_x_img = cover_x_img;
            }

            public ImageEntity getCover_y_img() {
                return cover_y_img;
            }

            public void setCover_y_img(ImageEntity cover_y_img) {
                this.cover_y_img = cover_y_img;
            }

            public ImageEntity getBg_img() {
                return bg_img;
            }

            public void setBg_img(ImageEntity bg_img) {
                this.bg_img = bg_img;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public int getUp_num() {
                return up_num;
            }

            public void setUp_num(int up_num) {
                this.up_num = up_num;
            }

            public int getDown_num() {
                return down_num;
            }

            public void setDown_num(int down_num) {
                this.down_num = down_num;
            }

            public String getSlogan() {
                return slogan;
            }

            public void setSlogan(String slogan) {
                this.slogan = slogan;
            }

            public TvPointBean getTv_point() {
                return tv_point;
            }

            public void setTv_point(TvPointBean tv_point) {
                this.tv_point = tv_point;
            }

            public UserTvEnjoyBean getUser_tv_enjoy() {
                return user_tv_enjoy;
            }

            public int getPower() {
                return power;
            }

            public void setPower(int power) {
                this.power = power;
            }

            public boolean isHistory() {
                return isHistory;
            }

            public void setHistory(boolean history) {
                isHistory = history;
            }
            public void setUser_tv_enjoy(UserTvEnjoyBean user_tv_enjoy) {
                this.user_tv_enjoy = user_tv_enjoy;
            }

            public List<TvPrizeBean> getTv_prize_list() {
                return tv_prize_list;
            }

            public void setTv_prize_list(List<TvPrizeBean> tv_prize_list) {
                this.tv_prize_list = tv_prize_list;
            }

            /**
             * TvPointBean and UserTvEnjoyBean each wrap a single int id that reads as 0 when
             * absent; as nested objects the whole wrapper may also be null on an entry.
             */
            public static class TvPointBean implements Serializable {

                private int tv_point_id;

                public int getTv_point_id() {
                    return tv_point_id;
                }

                public void setTv_point_id(int tv_point_id) {
                    this.tv_point_id = tv_point_id;
                }
            }

            public static class UserTvEnjoyBean implements Serializable {

                private int user_tv_enjoy_id;

                public int getUser_tv_enjoy_id() {
                    return user_tv_enjoy_id;
                }

                public void setUser_tv_enjoy_id(int user_tv_enjoy_id) {
                    this.user_tv_enjoy_id = user_tv_enjoy_id;
                }
            }

            /**
             * Each prize pairs a name with a path string; both are passed on exactly as stored.
             */
            public static class TvPrizeBean implements Serializable {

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
            }
        }
    }
}
