/*
 * Watch-list item with an id, a title, a play count, the viewer's enjoy flag, a nested user and a
 * nested cover image. No @SerializedName is used, so each field binds to the JSON key of the same
 * name.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.followlist.vm;

import com.dalsaria.cinema.provider.dal.net.http.entity.common.ImageVM;

import java.io.Serializable;

public class AccountFollowWatchListVM implements Serializable {

    /**
     * An int rather than a boolean, so callers decide which values mean true and false.
     */
    private int is_user_enjoy;
    private int tvlist_id;
    private String title;
    private int play_count;
    /**
     * Java serialization of this object also writes user and cover_pic when they are set, so their
     * types must be Serializable too.
     */
    private AccountFollowWatchListUserVM user;
    private ImageVM cover_pic;

    public int getIs_user_enjoy() {
        return is_user_enjoy;
    }

    public void setIs_user_enjoy(int is_user_enjoy) {
        this.is_user_enjoy = is_user_enjoy;
    }

    public int getTvlist_id() {
        return tvlist_id;
    }

    public void setTvlist_id(int tvlist_id) {
        this.tvlist_id = tvlist_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public AccountFollowWatchListUserVM getUser() {
        return user;
    }

    public void setUser(AccountFollowWatchListUserVM user) {
        this.user = user;
    }

    public ImageVM getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(ImageVM cover_pic) {
        this.cover_pic = cover_pic;
    }
}
