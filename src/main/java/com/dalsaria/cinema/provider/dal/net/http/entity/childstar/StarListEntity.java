package com.dalsaria.cinema.provider.dal.net.http.entity.childstar;

import java.io.Serializable;

public class StarListEntity implements Serializable {

    private int actor_id;
    private String name;
    private String cover;
    private int type;
    private String category;
    private String link_type;
    private int tv_id;
    private int tvlist_id;
    private int tv_history_id;
    private String title;
    private String title_font;
    private String real_title;
    private int product_id;
    private String money;
    private String real_money;
    private String is_auto_renew;
    private String recommend_advert;
    private StarListEntity model;

    public int getActor_id() {
        return actor_id;
    }

    public void setActor_id(int actor_id) {
        this.actor_id = actor_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public int getTv_id() {
        return tv_id;
    }

    public void setTv_id(int tv_id) {
        this.tv_id = tv_id;
    }

    public int getTvlist_id() {
        return tvlist_id;
    }

    public void setTvlist_id(int tvlist_id) {
        this.tvlist_id = tvlist_id;
    }

    public int getTv_history_id() {
        return tv_history_id;
    }

    public void setTv_history_id(int tv_history_id) {
        this.tv_history_id = tv_history_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_font() {
        return title_font;
    }

    public void setTitle_font(String title_font) {
        this.title_font = title_font;
    }

    public String getReal_title() {
        return real_title;
    }

    public void setReal_title(String real_title) {
        this.real_title = real_title;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getReal_money() {
        return real_money;
    }

    public void setReal_money(String real_money) {
        this.real_money = real_money;
    }

    public String getIs_auto_renew() {
        return is_auto_renew;
    }

    public void setIs_auto_renew(String is_auto_renew) {
        this.is_auto_renew = is_auto_renew;
    }

    public String getRecommend_advert() {
        return recommend_advert;
    }

    public void setRecommend_advert(String recommend_advert) {
        this.recommend_advert = recommend_advert;
    }

    public StarListEntity getModel() {
        return model;
    }

    public void setModel(StarListEntity model) {
        this.model = model;
    }

}
