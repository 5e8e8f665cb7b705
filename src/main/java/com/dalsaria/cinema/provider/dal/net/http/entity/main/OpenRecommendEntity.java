/*
 * Holds an opening recommendation as a banner image, a URL string and an integer id, with plain
 * accessors and a toString listing all three.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.main;

import com.dalsaria.cinema.provider.dal.net.http.entity.ImageEntity;

import java.io.Serializable;

public class OpenRecommendEntity implements Serializable {

    /**
     * Serializing this object also writes open_banner. ImageEntity must itself be Serializable, or
     * writeObject throws NotSerializableException when the banner is set.
     */
    private ImageEntity open_banner;
    private String banner_url;
    private int open_recommend_id;
    public ImageEntity getOpen_banner() {
        return open_banner;
    }

    public void setOpen_banner(ImageEntity open_banner) {
        this.open_banner = open_banner;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public int getOpen_recommend_id() {
        return open_recommend_id;
    }

    public void setOpen_recommend_id(int open_recommend_id) {
        this.open_recommend_id = open_recommend_id;
    }

    @Override
    public String toString() {
        // open_banner is appended through its own toString, or as null when it is unset.
        return "OpenRecommendEntity{" +
                "open_recommend_id=" + open_recommend_id +
                ", open_banner=" + open_banner +
                ", banner_url='" + banner_url + '\'' +
                '}';
    }
}
