package com.dalsaria.cinema.provider.dal.net.http.entity.rank.menu;

import java.io.Serializable;

public class RankMenuEntity implements Serializable {

    private int tv_ranking_type_id;
    private String title;
    private String ranking_title_img;
    private int is_show;

    public int getTv_ranking_type_id() {
        return tv_ranking_type_id;
    }

    public void setTv_ranking_type_id(int tv_ranking_type_id) {
        this.tv_ranking_type_id = tv_ranking_type_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRanking_title_img() {
        return ranking_title_img;
    }

    public void setRanking_title_img(String ranking_title_img) {
        this.ranking_title_img = ranking_title_img;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

}
