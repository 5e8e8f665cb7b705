/*
 * Describes one advert entry of a watch-list group: an int link type, two banner strings and a
 * nested LinkDataInfo carrying a tv id.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2;

import java.io.Serializable;

public class WatchListV2AdvertEntity implements Serializable {
    //是否跳转
    int link_type;
    /**
     * These fields have package access rather than private, so other classes in this package can
     * read or change them without going through the setters.
     */
    String advert_banner;
    String banner_url;
    LinkDataInfo link_data_info;

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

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

    public LinkDataInfo getLink_data_info() {
        return link_data_info;
    }

    public void setLink_data_info(LinkDataInfo link_data_info) {
        this.link_data_info = link_data_info;
    }

    /**
     * Static nested, so it can be built without an outer instance, and Serializable, so the
     * entity's serialized form can include it. link_data_info stays null until set.
     */
    public static class LinkDataInfo implements Serializable {
        int tv_id;

        public int getTv_id() {
            return tv_id;
        }

        public void setTv_id(int tv_id) {
            this.tv_id = tv_id;
        }
    }
}
