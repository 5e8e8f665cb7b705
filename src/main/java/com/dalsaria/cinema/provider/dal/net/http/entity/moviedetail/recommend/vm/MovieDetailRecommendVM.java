/*
 * Carries one recommended title for the movie detail view: ids, vote counts, a score, description
 * text, five ImageVM fields, and nested objects for the tag and the user's enjoy id. Each field
 * has a plain getter and setter with no checks. Unset object fields stay null and unset numbers
 * read as 0. No serialVersionUID is declared, so any field change alters the computed one and
 * breaks reading older serialized copies.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.recommend.vm;

import com.dalsaria.cinema.provider.dal.net.http.entity.common.ImageVM;

import java.io.Serializable;

public class MovieDetailRecommendVM implements Serializable {
    /**
     * This is a boxed Integer, unlike the int is_vip of the other entities, so it can be null.
     * Assigning getIs_vip() to an int when it was never set throws NullPointerException on
     * unboxing.
     */
    private Integer is_vip;
    private int tv_id;
    private MovieDetailRecommendAttrTagVM attr_tag;
    private String title_font;
    /**
     * Primitive float, so an unset score reads as 0.0f and can't be told apart from a real zero.
     */
    private float score;
    private int up_num;
    private int down_num;
    private String desc;
    private ImageVM bg_img;
    private ImageVM cover_x_img;
    private ImageVM cover_y_img;
    private ImageVM title_img;
    private ImageVM tv_point;
    /**
     * Null until set, so calling getUser_tv_enjoy().getUser_tv_enjoy_id() without a null check
     * throws when the nested object was never assigned.
     */
    private MovieDetailRecommendUserEnjoyVM user_tv_enjoy;

    public Integer getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(Integer is_vip) {
        this.is_vip = is_vip;
    }

    public MovieDetailRecommendAttrTagVM getAttr_tag() {
        return attr_tag;
    }

    public void setAttr_tag(MovieDetailRecommendAttrTagVM attr_tag) {
        this.attr_tag = attr_tag;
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

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ImageVM getBg_img() {
        return bg_img;
    }

    public void setBg_img(ImageVM bg_img) {
        this.bg_img = bg_img;
    }

    public ImageVM getCover_x_img() {
        return cover_x_img;
    }

    public void setCover_x_img(ImageVM cover_x_img) {
        this.cover_x_img = cover_x_img;
    }

    public ImageVM getCover_y_img() {
        return cover_y_img;
    }

    public void setCover_y_img(ImageVM cover_y_img) {
        this.cover_y_img = cover_y_img;
    }

    public ImageVM getTitle_img() {
        return title_img;
    }

    public void setTitle_img(ImageVM title_img) {
        this.title_img = title_img;
    }

    public ImageVM getTv_point() {
        return tv_point;
    }

    public void setTv_point(ImageVM tv_point) {
        this.tv_point = tv_point;
    }

    public MovieDetailRecommendUserEnjoyVM getUser_tv_enjoy() {
        return user_tv_enjoy;
    }

    public void setUser_tv_enjoy(MovieDetailRecommendUserEnjoyVM user_tv_enjoy) {
        this.user_tv_enjoy = user_tv_enjoy;
    }
}
