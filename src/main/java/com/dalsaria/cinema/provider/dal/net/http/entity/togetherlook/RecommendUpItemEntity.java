package com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook;

import java.io.Serializable;

public class RecommendUpItemEntity implements Serializable {

    private int user_id;
    private String nickname;
    private String headimgurl;
    private String fans_count;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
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

    public String getFans_count() {
        return fans_count;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

}
