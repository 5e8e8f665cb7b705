package com.dalsaria.cinema.provider.dal.net.http.entity.screen;

import java.io.Serializable;

/**
 * Describes one channel as listed: id, title, type, round, vip and last flags, a code, a cover
 * string and a tag. All fields are plain, each with one getter and one setter. The flags are ints,
 * so any integer is kept and callers decide which values count. No serialVersionUID is declared,
 * so changing fields breaks reading older serialized instances.
 */
public class ScreenChannelEntity implements Serializable {

    private int movie_hall_channel_id;
    private String title;
    private int type;
    private int is_round;
    /**
     * code is a String separate from the int movie_hall_channel_id; neither is derived from the
     * other.
     */
    private String code;
    private int is_vip;
    /**
     * is_last is an int flag set from outside; nothing here computes it from a position in a list.
     */
    private int is_last;
    private String cover;
    private AttrTagBean attr_tag;

    public int getMovie_hall_channel_id() {
        return movie_hall_channel_id;
    }

    public void setMovie_hall_channel_id(int movie_hall_channel_id) {
        this.movie_hall_channel_id = movie_hall_channel_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_round() {
        return is_round;
    }

    public void setIs_round(int is_round) {
        this.is_round = is_round;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getIs_last() {
        return is_last;
    }

    public void setIs_last(int is_last) {
        this.is_last = is_last;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public AttrTagBean getAttr_tag() {
        return attr_tag;
    }

    public void setAttr_tag(AttrTagBean attr_tag) {
        this.attr_tag = attr_tag;
    }

    /**
     * Holds a tag name and two color strings. It is a separate type from the other AttrTagBean
     * classes despite identical fields.
     */
    public static class AttrTagBean implements Serializable {
        private String name;
        private String backcolor_begin;
        private String backcolor_end;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBackcolor_begin() {
            return backcolor_begin;
        }

        public void setBackcolor_begin(String backcolor_begin) {
            this.backcolor_begin = backcolor_begin;
        }

        public String getBackcolor_end() {
            return backcolor_end;
        }

        public void setBackcolor_end(String backcolor_end) {
            this.backcolor_end = backcolor_end;
        }
    }
}
