package com.dalsaria.cinema.provider.dal.net.http.entity.account.vm;

import java.io.Serializable;

public class VipLevelInfoVM implements Serializable {

    private int level;
    private String name;
    private String bg;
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

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public int getGrowth() {
        return growth;
    }

    public void setGrowth(int growth) {
        this.growth = growth;
    }

}
