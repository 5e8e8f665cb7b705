/*
 * Gson-mapped list entry carrying an id, title, play count, nickname and cover image. tvlist_id
 * and tvlist_img are renamed to listId and imgCover, and the other fields bind to JSON keys by
 * their own names. It is Serializable, and toString prints every field.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.exit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExitContentEntityTwoUnit implements Serializable {
    @SerializedName("tvlist_id")
    private int listId;
    private String title;
    private long play_count;
    private String nickname;
    @SerializedName("tvlist_img")
    private String imgCover;

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPlay_count() {
        return play_count;
    }
    /**
     * Text form of play_count with no grouping or rounding: 1234567 becomes "1234567", and a count
     * left at 0 gives "0".
     */
    public String getPlay_countVM() {
        return String.valueOf(play_count);

    }

    public void setPlay_count(long play_count) {
        this.play_count = play_count;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImgCover() {
        return imgCover;
    }

    public void setImgCover(String imgCover) {
        this.imgCover = imgCover;
    }

    @Override
    public String toString() {
        return "ExitContentEntityTwoUnit{" +
                "listId=" + listId +
                ", title='" + title + '\'' +
                ", play_count=" + play_count +
                ", nickname='" + nickname + '\'' +
                ", imgCover='" + imgCover + '\'' +
                '}';
    }
}
