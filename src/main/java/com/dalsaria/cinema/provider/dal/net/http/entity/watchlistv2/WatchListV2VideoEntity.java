/*
 * Describes one video item of a watch-list group: ids, an int layout type, a VIP flag, display
 * strings, and two nested beans for a tag and for episode counts. Getters return the fields
 * directly, so the nested beans are shared, not copied.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2;

import java.io.Serializable;

public class WatchListV2VideoEntity implements Serializable {

    /**
     * Only these two ids are private; the remaining fields have package access and can be set by
     * same-package code without the setters.
     */
    private int tv_copyright_id;
    private int category_id;
    int tv_id;
    //区分推荐数据单列还是多列（大中小）
    int type;
    //vip标识 0:普通视频/1:vip视频
    int is_vip;
    String cover_x;
    String title_font;
    /**
     * score is a String, so sorting or comparing scores by number needs parsing. For example,
     * "9.5" sorts after "10.0" when compared as text.
     */
    String score;
    String value;
    /**
     * Both nested beans stay null until set, so reading getAttr_tag().getName() or the episode
     * counts needs a null check.
     */
    AttrTagBean attr_tag;
    TvEpisodeDataBean tv_episode_data;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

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

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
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

    public String getCover_x() {
        return cover_x;
    }

    public void setCover_x(String cover_x) {
        this.cover_x = cover_x;
    }

    public AttrTagBean getAttr_tag() {
        return attr_tag;
    }

    public void setAttr_tag(AttrTagBean attr_tag) {
        this.attr_tag = attr_tag;
    }

    public TvEpisodeDataBean getTv_episode_data() {
        return tv_episode_data;
    }

    public void setTv_episode_data(TvEpisodeDataBean tv_episode_data) {
        this.tv_episode_data = tv_episode_data;
    }
}
