/*
 * Describes one row of recommendations: a row type, a title, a list of advert banners and a list
 * of RecommendTodayInfo items, so a row and its items serialize together as one tree. Each advert
 * can also hold a RecommendTodayInfo through link_data_info, reusing the same item type.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 每日推荐数据结构
 */
public class RecommendRowInfo implements Serializable {

    /**
     * nav_recommend_type_id : 1
     * type : 2
     * title : 今日推荐
     * nav_recommend_advert : []
     */

    private String nav_recommend_type_id;
    private int type;
    private String title;
    /**
     * The sample shows an empty array, so callers should handle an empty list as well as null.
     */
    private List<NavRecommendAdvertBean> nav_recommend_advert;
    /**
     * Absent from the sample; null until set, and the getter returns this same list reference.
     */
    private List<RecommendTodayInfo> recommend_list;

    public String getNav_recommend_type_id() {
        return nav_recommend_type_id;
    }

    public void setNav_recommend_type_id(String nav_recommend_type_id) {
        this.nav_recommend_type_id = nav_recommend_type_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<NavRecommendAdvertBean> getNav_recommend_advert() {
        return nav_recommend_advert;
    }

    public void setNav_recommend_advert(List<NavRecommendAdvertBean> nav_recommend_advert) {
        this.nav_recommend_advert = nav_recommend_advert;
    }

    public List<RecommendTodayInfo> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<RecommendTodayInfo> recommend_list) {
        this.recommend_list = recommend_list;
    }

    /**
     * The banner strings are empty in the sample, so an advert can exist with every string empty.
     */
    public static class NavRecommendAdvertBean implements Serializable {
        /**
         * advert_banner :
         * banner_url :
         * advert_banner_bg :
         */

        private String advert_banner;
        private String banner_url;
        private String advert_banner_bg;
        /**
         * Item bean attached to this banner; null unless set.
         */
        private RecommendTodayInfo link_data_info;

        public String getAdvert_banner() {
            return advert_banner;
        }

        public void setAdvert_banner(String advert_banner) {
            this.advert_banner = advert_banner;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public String getAdvert_banner_bg() {
            return advert_banner_bg;
        }

        public void setAdvert_banner_bg(String advert_banner_bg) {
            this.advert_banner_bg = advert_banner_bg;
        }

        public RecommendTodayInfo getLink_data_info() {
            return link_data_info;
        }

        public void setLink_data_info(RecommendTodayInfo link_data_info) {
            this.link_data_info = link_data_info;
        }
    }
}
