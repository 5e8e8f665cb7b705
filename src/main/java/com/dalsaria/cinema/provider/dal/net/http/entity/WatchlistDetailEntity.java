package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.util.List;
import java.io.Serializable;

public class WatchlistDetailEntity implements Serializable {

    private String bg_pic;
    private String bg_pic_left;
    private String bg_pic_right;
    private String cover_pic;
    private int has_follow;
    private int tvlist_info_count;
    private TvlistDetailBean tvlist_detail;
    /** The comment panel's: average score, how many scored, the comment page's link, the comment count. */
    private float score;
    private int score_count;
    private String comment_url;
    private int comment_count;

    public float getScore() {
        return score;
    }

    public int getScore_count() {
        return score_count;
    }

    public String getComment_url() {
        return comment_url;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public String getBg_pic_left() {
        return bg_pic_left;
    }

    public void setBg_pic_left(String bg_pic_left) {
        this.bg_pic_left = bg_pic_left;
    }

    public String getBg_pic_right() {
        return bg_pic_right;
    }

    public void setBg_pic_right(String bg_pic_right) {
        this.bg_pic_right = bg_pic_right;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public int getHas_follow() {
        return has_follow;
    }

    public void setHas_follow(int has_follow) {
        this.has_follow = has_follow;
    }

    public int getTvlist_info_count() {
        return tvlist_info_count;
    }

    public void setTvlist_info_count(int tvlist_info_count) {
        this.tvlist_info_count = tvlist_info_count;
    }

    public TvlistDetailBean getTvlist_detail() {
        return tvlist_detail;
    }

    public void setTvlist_detail(TvlistDetailBean tvlist_detail) {
        this.tvlist_detail = tvlist_detail;
    }

    public static class TvlistDetailBean implements Serializable {

        private int tvlist_id;
        private int user_id;
        private String title;
        private String desc;
        private int collect_num;
        private List<TagEntity> tags;
        private List<UserTagEntity> user_tags;
        private UserEntity user;

        public int getTvlist_id() {
            return tvlist_id;
        }

        public void setTvlist_id(int tvlist_id) {
            this.tvlist_id = tvlist_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getCollect_num() {
            return collect_num;
        }

        public void setCollect_num(int collect_num) {
            this.collect_num = collect_num;
        }

        public List<TagEntity> getTags() {
            return tags;
        }

        public void setTags(List<TagEntity> tags) {
            this.tags = tags;
        }

        public List<UserTagEntity> getUser_tags() {
            return user_tags;
        }

        public void setUser_tags(List<UserTagEntity> user_tags) {
            this.user_tags = user_tags;
        }

        public UserEntity getUser() {
            return user;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

    }

}
