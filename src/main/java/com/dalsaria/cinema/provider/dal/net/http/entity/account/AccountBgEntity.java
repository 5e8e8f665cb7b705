/*
 * Collects nine string fields: my_user_level, new_vip_bg, my_renew_vip_bg, my_open_vip_bg, vip_bg,
 * play_buy_vip_bg, official_icon, app_logo and pay_bg. Each has a plain getter and setter with no
 * validation and no derived value, so a missing value stays null.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.account;

import java.io.Serializable;

public class AccountBgEntity implements Serializable{

    /**
     * Fields are declared in one order and their accessors in another, with the my_renew_vip_bg
     * pair near the end. Java serialization records fields by name, so reordering them is
     * harmless, but renaming a field changes the serialized form.
     */
    private String my_user_level;
    private String new_vip_bg;
    private String my_renew_vip_bg;
    private String my_open_vip_bg;
    private String vip_bg;
    private String play_buy_vip_bg;
    private String official_icon;
    private String app_logo;
    private String pay_bg;

    public String getMy_user_level() {
        return my_user_level;
    }

    public void setMy_user_level(String my_user_level) {
        this.my_user_level = my_user_level;
    }

    public String getNew_vip_bg() {
        return new_vip_bg;
    }

    public void setNew_vip_bg(String new_vip_bg) {
        this.new_vip_bg = new_vip_bg;
    }

    public String getMy_open_vip_bg() {
        return my_open_vip_bg;
    }

    public void setMy_open_vip_bg(String my_open_vip_bg) {
        this.my_open_vip_bg = my_open_vip_bg;
    }

    public String getVip_bg() {
        return vip_bg;
    }

    public void setVip_bg(String vip_bg) {
        this.vip_bg = vip_bg;
    }

    public String getPlay_buy_vip_bg() {
        return play_buy_vip_bg;
    }

    public void setPlay_buy_vip_bg(String play_buy_vip_bg) {
        this.play_buy_vip_bg = play_buy_vip_bg;
    }

    public String getOfficial_icon() {
        return official_icon;
    }

    public void setOfficial_icon(String official_icon) {
        this.official_icon = official_icon;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public String getMy_renew_vip_bg() {
        return my_renew_vip_bg;
    }

    public void setMy_renew_vip_bg(String my_renew_vip_bg) {
        this.my_renew_vip_bg = my_renew_vip_bg;
    }

    public String getPay_bg() {
        return pay_bg;
    }

    public void setPay_bg(String pay_bg) {
        this.pay_bg = pay_bg;
    }
}
