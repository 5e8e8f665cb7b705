/*
 * Wraps one WebUrlEntity that Gson reads from the "data" key.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.WebUrlEntity;
import com.google.gson.annotations.SerializedName;

public class WebUrlResponse extends BaseHttpResponse {

    @SerializedName("data")
    private WebUrlEntity mUrlEntity;

    public WebUrlEntity getUrlEntity() {
        return mUrlEntity;
    }

    public void setUrlEntity(WebUrlEntity mUrlEntity) {
        this.mUrlEntity = mUrlEntity;
    }

    /**
     * Prints only the wrapped entity through its own toString, or the word null when it is absent;
     * nothing declared in BaseHttpResponse appears in the output.
     */
    @Override
    public String toString() {
        return "WebUrlResponse{" +
                "mUrlEntity=" + mUrlEntity +
                '}';
    }
}
