package com.dalsaria.cinema.provider.dal.net.http.entity.rank.common;

import java.io.Serializable;

public class RankScoreEntity implements Serializable {

    private String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

}
