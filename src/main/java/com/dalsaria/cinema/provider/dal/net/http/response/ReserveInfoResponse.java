/*
 * Wraps a single ReserveInfo object for one title: an id, a cover string, a title, a show_time
 * int, a score and a description, with plain accessors and no checks.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import java.io.Serializable;

public class ReserveInfoResponse extends BaseHttpResponse {

    private ReserveInfo data;

    public ReserveInfo getData() {
        return data;
    }

    public void setData(ReserveInfo data) {
        this.data = data;
    }

    public static class ReserveInfo implements Serializable {

        private int tv_id;
        private String cover_y_img;
        private String title_font;
        /**
         * An int with no unit or time zone applied here; a missing value reads as 0.
         */
        private int show_time;
        /**
         * Held as a String here, not the double used for score in sibling responses, so callers
         * that need a number must parse it and handle null or non-numeric text.
         */
        private String score;
        private String desc;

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

        public String getCover_y_img() {
            return cover_y_img;
        }

        public void setCover_y_img(String cover_y_img) {
            this.cover_y_img = cover_y_img;
        }

        public int getShow_time() {
            return show_time;
        }

        public void setShow_time(int show_time) {
            this.show_time = show_time;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
