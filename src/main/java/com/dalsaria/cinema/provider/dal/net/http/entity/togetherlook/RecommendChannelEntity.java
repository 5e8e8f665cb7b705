package com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook;

import java.util.List;
import java.io.Serializable;

public class RecommendChannelEntity implements Serializable {

    private String last;
    private List<ListBean> list;

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private int movie_hall_channel_id;
        private String title;
        private String cover;
        private String final_person_num;
        private int is_vip;
        private UserInfoBean user_info;

        public int getMovie_hall_channel_id() {
            return movie_hall_channel_id;
        }

        public void setMovie_hall_channel_id(int movie_hall_channel_id) {
            this.movie_hall_channel_id = movie_hall_channel_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getFinal_person_num() {
            return final_person_num;
        }

        public void setFinal_person_num(String final_person_num) {
            this.final_person_num = final_person_num;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public static class UserInfoBean implements Serializable {

            private long user_id;
            private String nickname;
            private String headimgurl;

            public long getUser_id() {
                return user_id;
            }

            public void setUser_id(long user_id) {
                this.user_id = user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

        }

    }

}
