/*
 * Holds the main data of a movie detail. This covers scalar values (an id, text fields, a score,
 * two times, a count and flags), four image references, lists of directors, actors, tags and
 * prizes, and single region and user objects. Every accessor reads or writes one field directly
 * with no copying, validation or defaults. A getter therefore returns the very list that was set,
 * and changes made through it show up here. Fields that were never set stay at Java defaults: null
 * for objects and lists, 0 for numbers.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail;

import com.dalsaria.cinema.provider.dal.net.http.entity.common.ImageVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.vm.MovieDetailMainActorItemVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.vm.MovieDetailMainDirectorItemVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.vm.MovieDetailMainPrizeItemVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.vm.MovieDetailMainRegionInfoVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.vm.MovieDetailMainTVTagItemVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.vm.MovieDetailMainUserEnjoyVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.vm.MovieDetailMainUserInfoVM;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field, including the nested VM objects and every list element.
 * Each of those types must also be Serializable, or writeObject throws NotSerializableException.
 */
public class MovieDetailMainEntity implements Serializable {
    private int tv_id;
    private String title_font;
    private String alias;
    private String desc;
    /**
     * Stored as a float, so the value is a binary approximation, and no rounding or formatting is
     * done here.
     */
    private float score;
    /**
     * Both times are longs that are stored and returned unchanged, with no unit conversion in this
     * class.
     */
    private long release_time;
    private long viewing_time;
    private int comment_num;
    /**
     * An int rather than a boolean, so any value is accepted; nothing here maps it to true or
     * false.
     */
    private int is_vip;
    private String comment_url;

    /**
     * The accessors for power sit above its declaration. Java allows this, and source order does
     * not change the field's default of 0.
     */
    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    private int power;
    /**
     * Four independent image references; any of them may be null while the others are set.
     */
    private ImageVM title_img;
    private ImageVM cover_x_img;
    private ImageVM cover_y_img;
    private ImageVM bg_img;
    /**
     * The lists start as null, not empty, so readers must handle both null and an empty list.
     */
    private List<MovieDetailMainDirectorItemVM> director_list;
    private List<MovieDetailMainActorItemVM> actor_list;
    private MovieDetailMainRegionInfoVM region_info;
    private List<MovieDetailMainTVTagItemVM> tv_tag_list;
    private List<MovieDetailMainPrizeItemVM> tv_prize_list;
    /**
     * The user objects are separate from the lists and, like the rest, stay null until set.
     */
    private MovieDetailMainUserEnjoyVM user_tv_enjoy;
    private MovieDetailMainUserInfoVM user_info;

    public List<MovieDetailMainPrizeItemVM> getTv_prize_list() {
        return tv_prize_list;
    }

    public void setTv_prize_list(List<MovieDetailMainPrizeItemVM> tv_prize_list) {
        this.tv_prize_list = tv_prize_list;
    }

    public MovieDetailMainUserInfoVM getUser_info() {
        return user_info;
    }

    public void setUser_info(MovieDetailMainUserInfoVM user_info) {
        this.user_info = user_info;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getComment_url() {
        return comment_url;
    }

    public void setComment_url(String comment_url) {
        this.comment_url = comment_url;
    }

    public int getTv_id() {
        return tv_id;
    }

    public void setTv_id(int tv_id) {
        this.tv_id = tv_id;
    }

    public String getTitle_font() {
        return title_font;
    }

    public void setTitle_font(String title_font) {
        this.title_font = title_font;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public long getRelease_time() {
        return release_time;
    }

    public void setRelease_time(long release_time) {
        this.release_time = release_time;
    }

    public long getViewing_time() {
        return viewing_time;
    }

    public void setViewing_time(long viewing_time) {
        this.viewing_time = viewing_time;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public ImageVM getTitle_img() {
        return title_img;
    }

    public void setTitle_img(ImageVM title_img) {
        this.title_img = title_img;
    }

    public ImageVM getCover_x_img() {
        return cover_x_img;
    }

    public void setCover_x_img(ImageVM cover_x_img) {
        this.cover_x_img = cover_x_img;
    }

    public ImageVM getCover_y_img() {
        return cover_y_img;
    }

    public void setCover_y_img(ImageVM cover_y_img) {
        this.cover_y_img = cover_y_img;
    }

    public ImageVM getBg_img() {
        return bg_img;
    }

    public void setBg_img(ImageVM bg_img) {
        this.bg_img = bg_img;
    }

    public List<MovieDetailMainDirectorItemVM> getDirector_list() {
        return director_list;
    }

    public void setDirector_list(List<MovieDetailMainDirectorItemVM> director_list) {
        this.director_list = director_list;
    }

    public List<MovieDetailMainActorItemVM> getActor_list() {
        return actor_list;
    }

    public void setActor_list(List<MovieDetailMainActorItemVM> actor_list) {
        this.actor_list = actor_list;
    }

    public MovieDetailMainRegionInfoVM getRegion_info() {
        return region_info;
    }

    public void setRegion_info(MovieDetailMainRegionInfoVM region_info) {
        this.region_info = region_info;
    }

    public List<MovieDetailMainTVTagItemVM> getTv_tag_list() {
        return tv_tag_list;
    }

    public void setTv_tag_list(List<MovieDetailMainTVTagItemVM> tv_tag_list) {
        this.tv_tag_list = tv_tag_list;
    }

    /**
     * Like the other getters, this returns the stored object with no null check or fallback.
     */
    public MovieDetailMainUserEnjoyVM getUser_tv_enjoy() {
        return user_tv_enjoy;
    }

    public void setUser_tv_enjoy(MovieDetailMainUserEnjoyVM user_tv_enjoy) {
        this.user_tv_enjoy = user_tv_enjoy;
    }
}
