/*
 * Holds one data object with two lists, recommend_list and hot_list, whose items share the single
 * TvBean type declared on the outer class. The fields are package-private, so classes in this
 * package can read or set them without the accessors.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import java.io.Serializable;
import java.util.List;

public class RecommendTvResponse extends BaseHttpResponse {


    RecommendTvBean data;

    public RecommendTvBean getData() {
        return data;
    }

    public void setData(RecommendTvBean data) {
        this.data = data;
    }

    /**
     * Either list is null until set; both getters hand back the stored list itself, not a copy.
     */
    public static class RecommendTvBean implements Serializable {

        List<TvBean> recommend_list;
        List<TvBean> hot_list;

        public List<TvBean> getRecommend_list() {
            return recommend_list;
        }

        public void setRecommend_list(List<TvBean> recommend_list) {
            this.recommend_list = recommend_list;
        }

        public List<TvBean> getHot_list() {
            return hot_list;
        }

        public void setHot_list(List<TvBean> hot_list) {
            this.hot_list = hot_list;
        }
    }


    /**
     * Declared on the outer class, not inside RecommendTvBean, so both lists use it; each item
     * keeps ids, a title string and an int type, with 0 standing for any absent int.
     */
    public static class TvBean implements Serializable{

        private int category_id;
        private int tv_id;
        private String title_font;
        private int type;
        //电影版权ID
        private int tv_copyright_id;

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

        public String getTitle_font() {
            return title_font;
        }

        public void setTitle_font(String title_font) {
            this.title_font = title_font;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
