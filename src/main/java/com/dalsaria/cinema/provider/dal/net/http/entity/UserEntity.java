package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class UserEntity implements Serializable {

    private int user_id;
    private String nickname;
    private String headimgurl;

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

}
