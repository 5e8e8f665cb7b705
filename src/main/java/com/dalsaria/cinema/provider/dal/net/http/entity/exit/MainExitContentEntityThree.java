/*
 * Gson-mapped banner pair for exit content: logout_banner goes to imageEntity and banner_url goes
 * to routerUri. Both are plain strings despite their names, so no image object or URI parsing is
 * built here.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.exit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MainExitContentEntityThree implements Serializable {
    @SerializedName("logout_banner")
    private String imageEntity;
    @SerializedName("banner_url")
    private String routerUri;

    public String getImageEntity() {
        return imageEntity;
    }

    public void setImageEntity(String imageEntity) {
        this.imageEntity = imageEntity;
    }

    public String getRouterUri() {
        return routerUri;
    }

    public void setRouterUri(String routerUri) {
        this.routerUri = routerUri;
    }

    @Override
    public String toString() {
        // Prints both fields, showing an unset one as the word null.
        return "MainExitContentEntityThree{" +
                "imageEntity='" + imageEntity + '\'' +
                ", routerUri='" + routerUri + '\'' +
                '}';
    }
}
