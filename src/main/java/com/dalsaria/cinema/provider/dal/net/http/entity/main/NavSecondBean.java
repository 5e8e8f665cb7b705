/*
 * Holds a second-level navigation entry as plain state and is stored as an element of
 * NavFirstBean's children list, which carries it by Java serialization. The accessors only read or
 * write fields, and isGray is the one derived value.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.main;

import java.io.Serializable;

public class NavSecondBean implements Serializable {

    private int nav_id;
    private String nav_title;
    private String link_type;
    private String nav_icon;
    private String nav_icon_foc;
    private String nav_special;
    private int contain_history;
    private  String nav_title_img;
    private  String nav_title_img_reverse;
    private String nav_corner;
    private String nav_corner_reverse;
    /**
     * Numeric fields start at 0 and strings at null until set, so is_default and contain_history
     * read 0 on a fresh bean.
     */
    private int is_default;

    public String getNav_icon_foc() {
        return nav_icon_foc;
    }

    public void setNav_icon_foc(String nav_icon_foc) {
        this.nav_icon_foc = nav_icon_foc;
    }

    public int getNav_id() {
        return nav_id;
    }

    public void setNav_id(int nav_id) {
        this.nav_id = nav_id;
    }

    public String getNav_title() {
        return nav_title;
    }

    public void setNav_title(String nav_title) {
        this.nav_title = nav_title;
    }

    public String getNav_icon() {
        return nav_icon;
    }

    public String getNav_corner() {
        return nav_corner;
    }

    public void setNav_corner(String nav_corner) {
        this.nav_corner = nav_corner;
    }

    public String getNav_corner_reverse() {
        return nav_corner_reverse;
    }

    public void setNav_corner_reverse(String nav_corner_reverse) {
        this.nav_corner_reverse = nav_corner_reverse;
    }

    public void setNav_icon(String nav_icon) {
        this.nav_icon = nav_icon;
    }

    /**
     * This is the only constructor, so link_type must be supplied. Java deserialization still
     * works because the direct superclass is Object, whose no-argument constructor is the one it
     * needs.
     */
    public NavSecondBean(String link_type){
        this.link_type=link_type;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public int getContain_history() {
        return contain_history;
    }

    public void setContain_history(int contain_history) {
        this.contain_history = contain_history;
    }

    public String getNav_title_img() {
        return nav_title_img;
    }

    public void setNav_title_img(String nav_title_img) {
        this.nav_title_img = nav_title_img;
    }

    public String getNav_title_img_reverse() {
        return nav_title_img_reverse;
    }

    public void setNav_title_img_reverse(String nav_title_img_reverse) {
        this.nav_title_img_reverse = nav_title_img_reverse;
    }

    public String getNav_special() {
        return nav_special;
    }

    public void setNav_special(String nav_special) {
        this.nav_special = nav_special;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    private int is_gray;

    /**
     * True only when is_gray is exactly 1. A value of 1 gives true, while 0, 2 or -1 give false,
     * and so does the default 0 when the field was never set.
     */
    public boolean isGray() {
        return is_gray == 1 ? true : false;
    }
    public int getIs_gray() {
        return is_gray;
    }

    public void setIs_gray(int is_gray) {
        this.is_gray = is_gray;
    }

    @Override
    public String toString() {
        // Prints only nav_id and nav_title, for example NavSecondBean{nav_id=3, nav_title='Home'},
        // and a null title prints as null. The other fields are left out.
        return "NavSecondBean{" +
                "nav_id=" + nav_id +
                ", nav_title='" + nav_title + '\'' +
                '}';
    }
}
