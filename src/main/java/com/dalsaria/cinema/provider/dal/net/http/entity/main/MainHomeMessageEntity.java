/*
 * Holds one home-screen message item as plain mutable state. Each getter and setter reads or
 * writes its field directly, with no checks and no defaults beyond Java's: null for the strings
 * and 0 for type.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.main;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java derives one from the class shape.
 * Adding, removing or renaming a field stops older serialized copies from being read back.
 */
public class MainHomeMessageEntity implements Serializable{
    private String icon_pic;
    private int type;
    private String title;
    private String pic_foc;
    private String pic_nor;
    private String action_url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon_pic() {
        return icon_pic;
    }

    public void setIcon_pic(String icon_pic) {
        this.icon_pic = icon_pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_nor() {
        return pic_nor;
    }

    public void setPic_nor(String pic_nor) {
        this.pic_nor = pic_nor;
    }

    public String getPic_foc() {
        return pic_foc;
    }

    public void setPic_foc(String pic_foc) {
        this.pic_foc = pic_foc;
    }

    public String getAction_url() {
        return action_url;
    }

    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }

}
