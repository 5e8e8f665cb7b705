package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.AttrTagBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.TvEpisodeDataBean;
import java.util.List;
import java.io.Serializable;

public class SearchResultResponse extends BaseHttpResponse {

    private List<SearchResultBean> data;
    private PaginationBean pagination;

    public List<SearchResultBean> getData() {
        return data;
    }

    public void setData(List<SearchResultBean> data) {
        this.data = data;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class SearchResultBean implements Serializable {

        private int tv_id;
        private int category_id;
        private int tv_copyright_id;
        private String title_font;
        private String cover_y_img;
        private String score;
        private AttrTagBean attr_tag;
        private TvEpisodeDataBean tv_episode_data;
        private int type;

        public int getType() {
            return type;
        }

        public int getTv_id() {
            return tv_id;
        }

        public void setTv_id(int tv_id) {
            this.tv_id = tv_id;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getTv_copyright_id() {
            return tv_copyright_id;
        }

        public void setTv_copyright_id(int tv_copyright_id) {
            this.tv_copyright_id = tv_copyright_id;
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

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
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

}
