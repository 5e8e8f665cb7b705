/*
 * Carries a page of search hits: a PaginationBean and a list of PickMovieSearchBean items. Each
 * item has a cover, title text, id, VIP flag and an optional tag whose name and two background
 * colour strings are kept as text. The class extends the common meta reply, so success is checked
 * through the inherited status.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationBean;

import java.io.Serializable;
import java.util.List;

public class PickMovieSearchResultResponse extends BaseHttpResponse {

    /**
     * Uses PaginationBean, not the PaginationEntity used by the history and watchlist replies.
     */
    private PaginationBean pagination;
    private List<PickMovieSearchBean> data;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public List<PickMovieSearchBean> getData() {
        return data;
    }

    public void setData(List<PickMovieSearchBean> data) {
        this.data = data;
    }

    public static class PickMovieSearchBean implements Serializable {

        private String cover_x;

        private int tv_id;

        private String title_font;
        private AttrTagBean attr_tag;
        /**
         * A boxed Integer, so null can mark an absent VIP flag, unlike the int is_vip in
         * PlayDetailInfoBean.
         */
        private Integer is_vip;

        public String getCover_x() {
            return cover_x;
        }

        public void setCover_x(String cover_x) {
            this.cover_x = cover_x;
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

        public AttrTagBean getAttr_tag() {
            return attr_tag;
        }

        public void setAttr_tag(AttrTagBean attr_tag) {
            this.attr_tag = attr_tag;
        }

        public Integer getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(Integer is_vip) {
            this.is_vip = is_vip;
        }

        /**
         * Separate from PlayDetailInfoBean.AttrTagBean despite identical fields, so values cannot
         * pass between the two without copying.
         */
        public static class AttrTagBean implements Serializable {
            private String name;
            /**
             * Colour values stay as raw strings, and any parsing or format rules are left to
             * callers.
             */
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
}
