/*
 * Record for one long-tag title: ids (tv_copyright_id, category_id, tv_id), a type code, title
 * text, a score, a VIP flag and a cover_y string, plus nested attr_tag and tv_episode_data
 * objects. Field names equal their JSON-style keys, and every accessor copies one field with no
 * checks. tv_copyright_id and category_id also appear on DBFilmPlayBillViewModule with the same
 * int type.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.longtag;

import com.dalsaria.cinema.provider.dal.net.http.entity.longtag.vm.LongTagAttrTagVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.longtag.vm.LongTagTvEpisodeVM;

import java.io.Serializable;

public class LongTagEntity implements Serializable {

    private int tv_copyright_id;
    private int category_id;
    private int tv_id;
    /**
     * type and is_vip are raw ints; this class gives no meaning to their values and enforces no
     * range.
     */
    private int type;
    private String title_font;
    /**
     * A String, like the score fields of the other entities, so any parsing is left to callers.
     */
    private String score;
    private int is_vip;
    private String cover_y;
    private LongTagAttrTagVM attr_tag;
    /**
     * Nested episode counters; this is null when not set, so check getTv_episode_data() before
     * reading its fields.
     */
    private LongTagTvEpisodeVM tv_episode_data;

    public int getTv_copyright_id() {
        return tv_copyright_id;
    }

    public void setTv_copyright_id(int tv_copyright_id) {
        this.tv_copyright_id = tv_copyright_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getTv_id() {
        return tv_id;
    }

    public void setTv_id(int tv_id) {
        this.tv_id = tv_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle_font() {
        return title_font;
    }

    public void setTitle_font(String title_font) {
        this.title_font = title_font;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getCover_y() {
        return cover_y;
    }

    public void setCover_y(String cover_y) {
        this.cover_y = cover_y;
    }

    public LongTagAttrTagVM getAttr_tag() {
        return attr_tag;
    }

    public void setAttr_tag(LongTagAttrTagVM attr_tag) {
        this.attr_tag = attr_tag;
    }

    public LongTagTvEpisodeVM getTv_episode_data() {
        return tv_episode_data;
    }

    public void setTv_episode_data(LongTagTvEpisodeVM tv_episode_data) {
        this.tv_episode_data = tv_episode_data;
    }
}
