/*
 * Gson-mapped record for one title in exit content. tv_id, title_font, cover_y and user_tv_enjoy
 * feed movieId, title, movieCover and enjoyNum, while desc and score bind by their own names.
 * Accessors only read and write fields, and toString lists all six.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.exit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MainExitContentEntityOne implements Serializable {
    @SerializedName("tv_id")
    private int movieId;
    @SerializedName("title_font")
    private String title;
    @SerializedName("cover_y")
    private String movieCover;
    private String desc;
    /**
     * Kept as the string sent, so no number parsing happens here and a non-numeric score passes
     * through.
     */
    private String score;
    /**
     * When user_tv_enjoy is absent, Gson leaves the field at 0, so 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("user_tv_enjoy")
    private int enjoyNum;

    public int getMovieId() {
        return movieId;
    }

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMovieCover() {
        return movieCover;
    }

    public void setMovieCover(String movieCover) {
        this.movieCover = movieCover;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getEnjoyNum() {
        return enjoyNum;
    }

    public void setEnjoyNum(int enjoyNum) {
        this.enjoyNum = enjoyNum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "MainExitContentEntityOne{" +
                "movieId=" + movieId +
                ", title='" + title + '\'' +
                ", movieCover='" + movieCover + '\'' +
                ", desc='" + desc + '\'' +
                ", score='" + score + '\'' +
                ", enjoyNum=" + enjoyNum +
                '}';
    }
}
