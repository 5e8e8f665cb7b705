/*
 * Wraps one UrlEntity that Gson reads from the "data" key.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.UrlEntity;
import com.google.gson.annotations.SerializedName;

public class WechatLoginUrlResponse extends BaseHttpResponse {

    @SerializedName("data")
    private UrlEntity mUrlEntity;

    public UrlEntity getUrlEntity() {
        return mUrlEntity;
    }

    public void setUrlEntity(UrlEntity mUrlEntity) {
        this.mUrlEntity = mUrlEntity;
    }

    /**
     * Prints only the wrapped entity through its own toString, or the word null when it is absent;
     * nothing declared in BaseHttpResponse appears in the output.
     */
    @Override
    public String toString() {
        return "WechatLoginUrlResponse{" +
                "mUrlEntity=" + mUrlEntity +
                '}';
    }
}
