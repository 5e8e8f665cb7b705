package com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether;

import java.util.List;
import java.io.Serializable;

public class BulletListEntity implements Serializable {

    private long end_time;
    private List<BulletListBean> bullet_list;

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public List<BulletListBean> getBullet_list() {
        return bullet_list;
    }

    public void setBullet_list(List<BulletListBean> bullet_list) {
        this.bullet_list = bullet_list;
    }

    public static class BulletListBean implements Serializable {

        private long user_id;
        private String nickname;
        private String headimgurl;
        private String bullet_content;
        private int bullet_time;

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

        public String getBullet_content() {
            return bullet_content;
        }

        public void setBullet_content(String bullet_content) {
            this.bullet_content = bullet_content;
        }

        public int getBullet_time() {
            return bullet_time;
        }

        public void setBullet_time(int bullet_time) {
            this.bullet_time = bullet_time;
        }

    }

}
