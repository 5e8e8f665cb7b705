/*
 * Response type that parses its "data" member into a WatchConfig, next to the inherited code and
 * message.
 */
package com.dalsaria.alps.tools.http.response;

import com.dalsaria.alps.tools.http.entity.WatchConfig;
import com.google.gson.annotations.SerializedName;

public class WatchConfigResponse extends BaseHttpResponse {

    @SerializedName("data")
    private WatchConfig watchConfig;

    /**
     * Null when the response carries no "data" member.
     */
    public WatchConfig getWatchConfig() {
        return watchConfig;
    }

    public void setWatchConfig(WatchConfig watchConfig) {
        this.watchConfig = watchConfig;
    }
}
