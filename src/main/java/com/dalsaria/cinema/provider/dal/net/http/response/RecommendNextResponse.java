/*
 * Models a response whose data is a list of movie items; each item carries ids, int flags, a
 * score, two cover strings, a tag object and an episode-progress object. Nested objects are
 * reached only through the item's getters. Nothing here computes or checks values, so absent
 * numeric fields stay at Java defaults (0 or 0.0) and absent objects stay null.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import java.io.Serializable;
import java.util.List;

public class RecommendNextResponse extends BaseHttpResponse {

    /**
     * getData returns this list itself, not a copy, so a caller that edits it edits the response's
     * own list; it is null until set.
     */
    private List<RecommendNexMovie> data;

    public List<RecommendNexMovie> getData() {
        return data;
    }

    public void setData(List<RecommendNexMovie> data) {
        this.data = data;
    }

    /**
     * Serializable so an item can be stored or handed on whole; because tv_episode_data and
     * attr_tag are fields of it, their classes must be Serializable too, or writing an item with
     * either one set throws NotSerializableException. No serialVersionUID is declared, so the
     * default one is derived from the class shape and changes when fields are added or removed.
     */
    public static class RecommendNexMovie implements Serializable {

        /**
         * 电视id
         **/
        private int tv_id;
        /**
         * 是否超前点播
         **/
        private int is_foreshow;
        /**
         * 是否打赏才可观看
         **/
        private int is_single_pay;
        /**
         * 是否会员才可以观看
         **/
        private int is_vip;
        /**
         * Primitive int like the flags above: a missing value reads as 0, which cannot be told
         * apart from an explicit 0.
         */
        private int category_id;
        private String title_font;
        //分数
        private double score;
        //y图
        private String cover_y_img;
        //标签
        private AttrTagBean attr_tag;

        /**
         * Null until set, so reading its episode counts needs a null check first.
         */
        private TvEpisodeData  tv_episode_data;

        private String cover_x_img;

        private int tv_recommend_index;
        //电影版权ID
        private int tv_copyright_id;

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

        public int getTv_recommend_index() {
            return tv_recommend_index;
        }

        public void setTv_recommend_index(int tv_recommend_index) {
            this.tv_recommend_index = tv_recommend_index;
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

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        /**
         * Returns 0.0 when no score was set, since the field is a primitive double.
         */
        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getCover_y_img() {
            return cover_y_img;
        }

        public void setCover_y_img(String cover_y_img) {
            this.cover_y_img = cover_y_img;
        }

        public String getCover_x_img() {
            return cover_x_img;
        }

        public void setCover_x_img(String cover_x_img) {
            this.cover_x_img = cover_x_img;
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

        /**
         * Three independent ints; nothing here ties current_episode or complete_episode to
         * total_episode, so any order between them comes only from the data supplied.
         */
        public static class TvEpisodeData implements Serializable {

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
         * A name plus two backcolor strings kept raw: no parsing or format check happens here, so
         * readers get whatever text was stored.
         */
        public static class AttrTagBean implements Serializable {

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
}
