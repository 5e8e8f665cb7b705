/*
 * Models a reply with its own string status_code, message and a data block holding a path and a
 * resolution string. It does not extend BaseHttpResponse, so it has no meta block or exception
 * mapping.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.google.gson.annotations.SerializedName;

public class CacheVodUrlResponse {

    /**
     * Kept as a String, so comparing it with BaseHttpResponse.CODE_SUCCESS needs a conversion
     * first.
     */
    private String status_code;
    private String message;
    private CacheVodInfo data;

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CacheVodInfo getData() {
        return data;
    }

    public void setData(CacheVodInfo data) {
        this.data = data;
    }

    public static class CacheVodInfo{
        private String path;
        /**
         * Binds the JSON key tv_resolution to this camelCase field.
         */
        @SerializedName("tv_resolution")
        private String tvResolution;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getTvResolution() {
            return tvResolution;
        }

        public void setTvResolution(String tvResolution) {
            this.tvResolution = tvResolution;
        }
    }
}
