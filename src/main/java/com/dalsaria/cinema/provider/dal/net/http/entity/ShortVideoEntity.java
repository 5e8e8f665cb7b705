/*
 * Holds one short video item as a mutable bean: an id, a title, a viewing time and a nested
 * background image with a path and a MIME type. Each field stays at Java's default (0 or null)
 * until a setter fills it.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class ShortVideoEntity implements Serializable {

    private int tv_point_id;
    private String title;
    private int viewing_time;
    /**
     * Null until setBg_img is called, so code reading getBg_img().getPath() must check for null
     * first.
     */
    private BgImgBean bg_img;

    public int getTv_point_id() {
        return tv_point_id;
    }

    public void setTv_point_id(int tv_point_id) {
        this.tv_point_id = tv_point_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViewing_time() {
        return viewing_time;
    }

    public void setViewing_time(int viewing_time) {
        this.viewing_time = viewing_time;
    }

    public BgImgBean getBg_img() {
        return bg_img;
    }

    public void setBg_img(BgImgBean bg_img) {
        this.bg_img = bg_img;
    }

    /**
     * Static nested, so it needs no outer instance; it must stay Serializable because serializing
     * the outer object also writes its bg_img field.
     */
    public static class BgImgBean implements Serializable {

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
