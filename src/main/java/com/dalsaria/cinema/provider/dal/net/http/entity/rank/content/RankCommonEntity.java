package com.dalsaria.cinema.provider.dal.net.http.entity.rank.content;

import java.io.Serializable;

public class RankCommonEntity implements Serializable {

    private int tv_id;
    private int category_id;
    private int tv_copyright_id;
    private String title_font;
    private String title_img;
    private String cover_x;
    private String cover_bg_img;
    private String desc;
    private double score;
    private String comment_num;
    private int up_rank;
    private int one_score;
    private int two_score;
    private int three_score;
    private int four_score;
    private int five_score;

    public int getTv_id() {
        return tv_id;
    }

    public void setTv_id(int tv_id) {
        this.tv_id = tv_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getTv_copyright_id() {
        return tv_copyright_id;
    }

    public void setTv_copyright_id(int tv_copyright_id) {
        this.tv_copyright_id = tv_copyright_id;
    }

    public String getTitle_font() {
        return title_font;
    }

    public void setTitle_font(String title_font) {
        this.title_font = title_font;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public String getCover_x() {
        return cover_x;
    }

    public void setCover_x(String cover_x) {
        this.cover_x = cover_x;
    }

    public String getCover_bg_img() {
        return cover_bg_img;
    }

    public void setCover_bg_img(String cover_bg_img) {
        this.cover_bg_img = cover_bg_img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public int getUp_rank() {
        return up_rank;
    }

    public void setUp_rank(int up_rank) {
        this.up_rank = up_rank;
    }

    public int getOne_score() {
        return one_score;
    }

    public void setOne_score(int one_score) {
        this.one_score = one_score;
    }

    public int getTwo_score() {
        return two_score;
    }

    public void setTwo_score(int two_score) {
        this.two_score = two_score;
    }

    public int getThree_score() {
        return three_score;
    }

    public void setThree_score(int three_score) {
        this.three_score = three_score;
    }

    public int getFour_score() {
        return four_score;
    }

    public void setFour_score(int four_score) {
        this.four_score = four_score;
    }

    public int getFive_score() {
        return five_score;
    }

    public void setFive_score(int five_score) {
        this.five_score = five_score;
    }

}
