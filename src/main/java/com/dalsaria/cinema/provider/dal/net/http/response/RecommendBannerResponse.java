/*
 * Carries a list of banner entries, each holding an int type and three strings (banner,
 * banner_focus, jump) behind plain getters and setters; nothing here checks or derives any value.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import java.util.List;

public class RecommendBannerResponse extends BaseHttpResponse {

    private List<RecBannerBean> data;

    public List<RecBannerBean> getData() {
        return data;
    }

    public void setData(List<RecBannerBean> data) {
        this.data = data;
    }

    /**
     * Unlike the item classes in the sibling responses, this nested class does not implement
     * Serializable, so an entry cannot go through Java serialization as they can.
     */
    public static class RecBannerBean {

        private int type;
        private String banner;
        private String banner_focus;
        private String jump;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getBanner_focus() {
            return banner_focus;
        }

        public void setBanner_focus(String banner_focus) {
            this.banner_focus = banner_focus;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
    }
}
