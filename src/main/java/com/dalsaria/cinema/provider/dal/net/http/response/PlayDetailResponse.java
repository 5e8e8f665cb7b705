/*
 * Describes one title's detail reply: a PlayDetailInfoBean under data holds ids, texts, image
 * links, flags and playback state. It also holds nested lists of actors, directors, tags and
 * prizes, plus the episode counts. Status checks and error mapping come from the inherited
 * BaseHttpResponse. Every field here is a plain value with a getter and setter, with no validation
 * or derived result.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import java.io.Serializable;
import java.util.List;

public class PlayDetailResponse extends BaseHttpResponse {
    /**
     * May be null when the reply has no data, so nested fields should be reached only after a null
     * check.
     */
    private PlayDetailInfoBean data;

    public PlayDetailInfoBean getData() {
        return data;
    }

    public void setData(PlayDetailInfoBean data) {
        this.data = data;
    }

    /**
     * Every nested type is a static class implementing Serializable, so this bean can be
     * serialized together with its children, provided the list implementations are serializable.
     */
    public static class PlayDetailInfoBean implements Serializable {

        private int category_id;
        private int tv_id;
        private int tv_copyright_id;
        private String title_font;
        /**
         * A plain int here, while PickMovieSearchBean uses Integer for the same key, so in this
         * bean a missing flag cannot be told apart from 0.
         */
        private int is_vip;
        //0 default 1 not sure 2有资源
        private int type;
        /**
         * Slogan and description are free text kept as received, and nothing trims or limits them.
         */
        private String slogan;
        private String desc;
        //评分
        private String score;
        //4k资源
        private int is_4k;
        //影片年份
        private int release_time;
        //时间戳
        private int viewing_time;
        //0可以播放，1不可以播放
        private int is_foreshow;
        //时间戳，播放剩余时间
        private int foreshow_time;

        /**
         * The tag, the region and the four image fields are strings, and empty or null values pass
         * through untouched.
         */
        private AttrTagBean attr_tag;
        private String region_info;
        private String bg_img;
        private String cover_y_img;
        private String title_img;
        /**
         * bg_gaussian is a separate image string from bg_img, and this class does not derive one
         * from the other.
         */
        private String bg_gaussian;

        /**
         * Each list may be null or empty, and no accessor substitutes an empty list. The getters
         * return the stored list itself, so changes a caller makes show up in this bean.
         */
        private List<ActorListBean> actor_list;
        private List<DirectorListBean> director_list;
        /**
         * A single object, not a list, holding the complete and total episode counts.
         */
        private TvEpisodeDataBean tv_episode_data;
        private List<TvTagListBean> tv_tag_list;
        private List<TvPrizeListBean> tv_prize_list;

        /**
         * The cplogo accessors sit above the field declaration, which is fine because member order
         * has no effect on access in Java.
         */
        public String getCplogo() {
            return cplogo;
        }

        public void setCplogo(String cplogo) {
            this.cplogo = cplogo;
        }

        private String cplogo;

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

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        /**
         * Returns the raw code, and no mapping of its documented values to behaviour happens here.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * The score stays a String, so a numeric comparison needs parsing by the caller.
         */
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getIs_4k() {
            return is_4k;
        }

        public void setIs_4k(int is_4k) {
            this.is_4k = is_4k;
        }

        /**
         * An int year with no range check.
         */
        public int getRelease_time() {
            return release_time;
        }

        public void setRelease_time(int release_time) {
            this.release_time = release_time;
        }

        /**
         * Returns the stored int as received, with no unit conversion.
         */
        public int getViewing_time() {
            return viewing_time;
        }

        public void setViewing_time(int viewing_time) {
            this.viewing_time = viewing_time;
        }

        /**
         * Returns the raw flag. Deciding playability from it and from foreshow_time is left to the
         * caller.
         */
        public int getIs_foreshow() {
            return is_foreshow;
        }

        public void setIs_foreshow(int is_foreshow) {
            this.is_foreshow = is_foreshow;
        }

        /**
         * Also an int as received, and it is not recomputed against the current time.
         */
        public int getForeshow_time() {
            return foreshow_time;
        }

        public void setForeshow_time(int foreshow_time) {
            this.foreshow_time = foreshow_time;
        }

        public String getRegion_info() {
            return region_info;
        }

        public void setRegion_info(String region_info) {
            this.region_info = region_info;
        }

        public String getBg_img() {
            return bg_img;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public String getCover_y_img() {
            return cover_y_img;
        }

        public void setCover_y_img(String cover_y_img) {
            this.cover_y_img = cover_y_img;
        }

        public String getTitle_img() {
            return title_img;
        }

        public void setTitle_img(String title_img) {
            this.title_img = title_img;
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

        public List<DirectorListBean> getDirector_list() {
            return director_list;
        }

        public void setDirector_list(List<DirectorListBean> director_list) {
            this.director_list = director_list;
        }

        public List<ActorListBean> getActor_list() {
            return actor_list;
        }

        public void setActor_list(List<ActorListBean> actor_list) {
            this.actor_list = actor_list;
        }

        public List<TvTagListBean> getTv_tag_list() {
            return tv_tag_list;
        }

        public void setTv_tag_list(List<TvTagListBean> tv_tag_list) {
            this.tv_tag_list = tv_tag_list;
        }

        public List<TvPrizeListBean> getTv_prize_list() {
            return tv_prize_list;
        }

        public void setTv_prize_list(List<TvPrizeListBean> tv_prize_list) {
            this.tv_prize_list = tv_prize_list;
        }

        public String getBg_gaussian() {
            return bg_gaussian;
        }

        public void setBg_gaussian(String bg_gaussian) {
            this.bg_gaussian = bg_gaussian;
        }

        /**
         * Has the same three fields as PickMovieSearchBean.AttrTagBean, but is a separate type.
         */
        public static class AttrTagBean implements Serializable{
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
         * Holds two independent counts, and nothing checks that complete_episode stays at or below
         * total_episode.
         */
        public static class TvEpisodeDataBean implements Serializable{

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
         * Director, actor and tag entries each wrap a single name string in their own class, so
         * they are distinct types even though their shape is the same.
         */
        public static class DirectorListBean implements Serializable{

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class ActorListBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class TvTagListBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Pairs a prize name with a path string. The path is stored as given, with no check that
         * it is a valid link.
         */
        public static class TvPrizeListBean implements Serializable {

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
