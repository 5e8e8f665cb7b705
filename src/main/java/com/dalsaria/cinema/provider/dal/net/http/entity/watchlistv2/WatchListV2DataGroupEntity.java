/*
 * Groups watch-list content. Besides a title, description, banner, style, type ids and an
 * AttrTagBean background, it holds three lists: videos as WatchListV2VideoEntity, adverts as
 * WatchListV2AdvertEntity and custom tags as WatchListV2DiyTagEntity. Each getter returns the
 * stored reference, so a caller that changes a returned list changes this entity too. Nothing
 * checks that type or style agrees with which lists are filled.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2;

import java.io.Serializable;
import java.util.List;

public class WatchListV2DataGroupEntity implements Serializable {
    private String desc ;
    private String banner ;
    private int style;
    /**
     * tvlist_recommend_type_id, title, type and tvlist_id have package access, so same-package
     * code can bypass the setters for them.
     */
    int tvlist_recommend_type_id;
    String title;
    /**
     * Reuses AttrTagBean, whose name and begin/end colour strings are stored unparsed.
     */
    private AttrTagBean bgcolor;
    int type;
    //追看(1:推荐)
    int tvlist_id;
    /**
     * All three lists are null until their setters run, so a group without, say, recommend_advert
     * must be null-checked before iterating.
     */
    List<WatchListV2VideoEntity> recommend_list;

    List<WatchListV2AdvertEntity> recommend_advert;
    /**
     * Java serialization writes all three lists, so their runtime types and elements must be
     * Serializable.
     */
    List<WatchListV2DiyTagEntity> recommend_diytag ;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getTvlist_recommend_type_id() {
        return tvlist_recommend_type_id;
    }

    public void setTvlist_recommend_type_id(int tvlist_recommend_type_id) {
        this.tvlist_recommend_type_id = tvlist_recommend_type_id;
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

    public int getTvlist_id() {
        return tvlist_id;
    }

    public void setTvlist_id(int tvlist_id) {
        this.tvlist_id = tvlist_id;
    }

    public List<WatchListV2VideoEntity> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<WatchListV2VideoEntity> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public List<WatchListV2AdvertEntity> getRecommend_advert() {
        return recommend_advert;
    }

    public void setRecommend_advert(List<WatchListV2AdvertEntity> recommend_advert) {
        this.recommend_advert = recommend_advert;
    }

    public List<WatchListV2DiyTagEntity> getRecommend_diytag() {
        return recommend_diytag;
    }

    public void setRecommend_diytag(List<WatchListV2DiyTagEntity> recommend_diytag) {
        this.recommend_diytag = recommend_diytag;
    }

    public AttrTagBean getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(AttrTagBean bgcolor) {
        this.bgcolor = bgcolor;
    }
}
