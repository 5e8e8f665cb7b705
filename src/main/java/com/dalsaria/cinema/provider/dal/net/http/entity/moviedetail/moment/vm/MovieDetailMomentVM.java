/*
 * Holds one moment entry of a movie detail as plain fields, each with one getter and one setter
 * and no logic between them. No serialVersionUID is declared, so the JVM computes one from the
 * class shape. Adding, removing or retyping a field changes it, and older serialized instances
 * then fail to deserialize with InvalidClassException.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.moment.vm;

import com.dalsaria.cinema.provider.dal.net.http.entity.common.ImageVM;

import java.io.Serializable;

public class MovieDetailMomentVM implements Serializable {
    private int tv_highlight_id;
    private int tv_id;
    private int start_time;
    private String title;
    private int viewing_time;
    private int is_vip;
    /**
     * Null until set. When non-null, its ImageVM value must itself be serializable, or writing
     * this object throws NotSerializableException.
     */
    private ImageVM bg_img;

    public int getTv_highlight_id() {
        return tv_highlight_id;
    }

    public void setTv_highlight_id(int tv_highlight_id) {
        this.tv_highlight_id = tv_highlight_id;
    }

    public int getTv_id() {
        return tv_id;
    }

    public void setTv_id(int tv_id) {
        this.tv_id = tv_id;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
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

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public ImageVM getBg_img() {
        return bg_img;
    }

    public void setBg_img(ImageVM bg_img) {
        this.bg_img = bg_img;
    }
}
