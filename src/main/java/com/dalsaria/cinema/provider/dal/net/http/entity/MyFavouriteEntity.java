/*
 * Models a favourites-list response in two parts: a detail object with the list's id and share
 * flag, and a list of item beans with one entry per title. Each item nests its own tag bean, which
 * holds a name and two colors, and its own episode-count bean, so the whole favourite list forms a
 * tree of Serializable objects that can be serialized together. The nested types are separate
 * classes from the same-named ones in the history and recommendation entities, so moving data
 * between them means copying field by field. Field names mirror the snake_case keys of the sample
 * values, and each field holds whatever its setter last received.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;
import java.util.List;

public class MyFavouriteEntity implements Serializable {

    /**
     * Null until set, so callers that read the list id or the share flag should check it first.
     */
    private TvlistDetailBean tvlist_detail;
    /**
     * May be null or empty; the getter returns this same list reference, so changes made through
     * it affect this entity.
     */
    private List<TvlistDataBean> tvlist_data;

    public TvlistDetailBean getTvlist_detail() {
        return tvlist_detail;
    }

    public void setTvlist_detail(TvlistDetailBean tvlist_detail) {
        this.tvlist_detail = tvlist_detail;
    }

    public List<TvlistDataBean> getTvlist_data() {
        return tvlist_data;
    }

    public void setTvlist_data(List<TvlistDataBean> tvlist_data) {
        this.tvlist_data = tvlist_data;
    }

    /**
     * Identifies the list itself; is_share is an int flag (1 in the sample) rather than a boolean,
     * so callers compare it against numbers.
     */
    public static class TvlistDetailBean implements Serializable {
        /**
         * tvlist_id : 1315
         * is_share : 1
         */

        private int tvlist_id;
        private int is_share;

        public int getTvlist_id() {
            return tvlist_id;
        }

        public void setTvlist_id(int tvlist_id) {
            this.tvlist_id = tvlist_id;
        }

        public int getIs_share() {
            return is_share;
        }

        public void setIs_share(int is_share) {
            this.is_share = is_share;
        }
    }

    /**
     * One favourite title; its ids are ints that default to 0 when never set, so a stored 0 cannot
     * be told apart from a missing value.
     */
    public static class TvlistDataBean implements Serializable {
        /**
         * tv_copyright_id : 394
         * category_id : 1
         * tv_id : 2370383
         * title_font : 反转救赎
         * tv_episode_data : null
         * score : 8.2
         * is_vip : 1
         * is_selected : 0
         * attr_tag : {"name":"连载","backcolor_begin":"#10d8ab","backcolor_end":"#10d8ab"}
         * type : 1
         */

        private int tv_copyright_id;
        private int category_id;
        private int tv_id;
        private String title_font;
        private String cover_y_img;
        /**
         * The sample shows null here, so this reference can be null even when the rest of the item
         * is filled in.
         */
        private TvEpisodeData tv_episode_data;
        /**
         * Kept as text, for example "8.2", unlike the double score in RecommendTodayInfo; parse it
         * before comparing numerically.
         */
        private String score;
        /**
         * is_vip and is_selected are int flags, 1 and 0 in the sample, and both read 0 until set.
         */
        private int is_vip;
        private int is_selected;
        private AttrTagBean attr_tag;
        /**
         * Numeric type code, 1 in the sample; this class gives it no meaning.
         */
        private int type;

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

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(int is_selected) {
            this.is_selected = is_selected;
        }

        public AttrTagBean getAttr_tag() {
            return attr_tag;
        }

        public void setAttr_tag(AttrTagBean attr_tag) {
            this.attr_tag = attr_tag;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public TvEpisodeData getTv_episode_data() {
            return tv_episode_data;
        }

        public void setTv_episode_data(TvEpisodeData tv_episode_data) {
            this.tv_episode_data = tv_episode_data;
        }

        /**
         * A tag label and two color strings; in the sample both colors hold the same hex value.
         */
        public static class AttrTagBean implements Serializable {
            /**
             * name : 连载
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
         * Three episode counters, each 0 unless set; nothing here enforces any relation between
         * them.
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

        public static class CoverPicBean {
            /**
             * path : static/material_picture/media_cover/7416/59d972a79d051.png
             * mime_type : image/png
             */

            private String path;
            private String mime_type;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getMime_type() {
                return mime_type;
            }

            public void setMime_type(String mime_type) {
                this.mime_type = mime_type;
            }
        }
    }
}
