package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class WatchListCommentEntity implements Serializable {

    private String content;
    private String created_time;
    private UserEntity user;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

}
