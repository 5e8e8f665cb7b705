/*
 * Carries one navigation target: a nullable type, a link, a parameter object, an optional VIP
 * limit id and app info, each stored and returned as set. It is Serializable so the whole object
 * can be passed along as one value. Its nullable type becomes an int through getTypeOrDefault,
 * which suits JumpType.fromCode.
 */
package com.dalsaria.cinema.inject.router;

import android.support.annotation.Nullable;

import com.dalsaria.cinema.provider.dal.net.http.entity.AppInfo;
import com.dalsaria.cinema.provider.dal.net.http.entity.JumpParam;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JumpConfig implements Serializable {
    /**
     * Boxed so an absent type stays null instead of reading as 0.
     */
    private Integer type;
    private String link;
    /**
     * Gson reads and writes this field under the JSON key param.
     */
    @com.dalsaria.cinema.provider.dal.net.gson.annotation.JsonField(enabled = false)
    @SerializedName("param")
    private JumpParam param;
    private Integer limitVipId;
    private AppInfo appInfo;

    /**
     * Example: with type unset, getTypeOrDefault(-1) returns -1; with type 2 it returns 2 whatever
     * the default.
     */
    public int getTypeOrDefault(int defaultType) {
        return type != null ? type : defaultType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public JumpParam getParam() {
        return param;
    }

    public void setParam(JumpParam param) {
        this.param = param;
    }

    /**
     * Returns null when no VIP limit was set.
     */
    @Nullable
    public Integer getLimitVipId() {
        return limitVipId;
    }

    public void setLimitVipId(Integer limitVipId) {
        this.limitVipId = limitVipId;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * Prints every field, and a null field shows as null.
     */
    @Override
    public String toString() {
        return "JumpConfig{" +
                "type=" + type +
                ", link='" + link + '\'' +
                ", param=" + param +
                ", limitVipId=" + limitVipId +
                ", appInfo=" + appInfo +
                '}';
    }
}
