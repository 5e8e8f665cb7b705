/*
 * Carries a list of LookAroundInfo items under data, on top of the common meta reply. Each item
 * describes one point of a title: its ids, images, viewing time, up and down counts and the user's
 * own vote. All of these are plain fields with getters and setters.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LookAroundResponse extends BaseHttpResponse {
    /**
     * May be null if the reply had no data. Nothing here substitutes an empty list.
     */
    private List<LookAroundInfo> data;

    public List<LookAroundInfo> getData() {
        return data;
    }

    public void setData(List<LookAroundInfo> data) {
        this.data = data;
    }

    public static class LookAroundInfo implements Serializable {

        /**
         * point_url and get_point_img are plain strings, and this class makes no URL checks.
         */
        private String point_url;
        //影片名称
        private String title;
        //集id
        private int tv_point_id;
        //影片id
        private int tv_id;
        //时间戳
        private int viewing_time;
        //顶数量
        private int up_num;
        //踩数量
        private int down_num;
        //0 没操作 1 代表顶过 2 代表踩过
        private int user_praise;
        /**
         * The annotation repeats the field name, so the JSON key stays get_point_img even if the
         * Java field is renamed.
         */
        @SerializedName("get_point_img")
        private String get_point_img;
        // 影片封面
        private String title_pic;
        private int category_id;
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

        /**
         * The hash is the sum of the title id and the point id. For example, tv_id 5 with
         * tv_point_id 12 gives 17, the same as tv_id 12 with tv_point_id 5. The int sum wraps on
         * overflow.
         */
        @Override
        public int hashCode() {
            return tv_id + tv_point_id;
        }

        public int getTv_id() {
            return tv_id;
        }

        public void setTv_id(int tv_id) {
            this.tv_id = tv_id;
        }

        public int getTv_point_id() {
            return tv_point_id;
        }

        public void setTv_point_id(int tv_point_id) {
            this.tv_point_id = tv_point_id;
        }

        public int getViewing_time() {
            return viewing_time;
        }

        public void setViewing_time(int viewing_time) {
            this.viewing_time = viewing_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUp_num() {
            return up_num;
        }

        public void setUp_num(int up_num) {
            this.up_num = up_num;
        }

        public int getDown_num() {
            return down_num;
        }

        public void setDown_num(int down_num) {
            this.down_num = down_num;
        }

        public int getUser_praise() {
            return user_praise;
        }

        public void setUser_praise(int user_praise) {
            this.user_praise = user_praise;
        }

        public String getGet_point_img() {
            return get_point_img;
        }

        public void setGet_point_img(String get_point_img) {
            this.get_point_img = get_point_img;
        }

        public String getTitle_pic() {
            return title_pic;
        }

        public void setTitle_pic(String title_pic) {
            this.title_pic = title_pic;
        }

        public String getPoint_url() {
            return point_url;
        }

        public void setPoint_url(String point_url) {
            this.point_url = point_url;
        }
    }
}
