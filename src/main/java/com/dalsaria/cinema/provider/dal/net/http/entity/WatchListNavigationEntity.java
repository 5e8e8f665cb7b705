/*
 * Holds one navigation item, a display name paired with a tvlist id. The only constructor takes
 * both values, so the class has no no-argument constructor, but the setters can still change
 * either value afterwards.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class WatchListNavigationEntity implements Serializable {
    private String itemName ;
    private int tvlistId;


    public WatchListNavigationEntity(String itemName, int tvlistId) {
        this.itemName = itemName;
        this.tvlistId = tvlistId;
    }


    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getTvlistId() {
        return tvlistId;
    }

    public void setTvlistId(int tvlistId) {
        this.tvlistId = tvlistId;
    }
}
