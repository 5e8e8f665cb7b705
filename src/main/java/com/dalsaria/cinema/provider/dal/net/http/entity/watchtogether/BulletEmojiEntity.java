package com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether;

import java.io.Serializable;

public class BulletEmojiEntity implements Serializable {

    private int movie_hall_bullet_emoji_id;
    private String name;
    private String path;

    public int getMovie_hall_bullet_emoji_id() {
        return movie_hall_bullet_emoji_id;
    }

    public void setMovie_hall_bullet_emoji_id(int movie_hall_bullet_emoji_id) {
        this.movie_hall_bullet_emoji_id = movie_hall_bullet_emoji_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getPath() {
        return path;
    }
}
