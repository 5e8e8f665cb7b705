package com.dalsaria.cinema.provider.dal.net.http.entity.account.vm;

import java.io.Serializable;

public class VipNextLevelInfoVM implements Serializable {

    private int level;
    private String name;
    private int growth;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGrowth() {
        return growth;
    }

    public void setGrowth(int growth) {
        this.growth = growth;
    }

}
