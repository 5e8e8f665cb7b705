/*
 * Gson-mapped watch settings: a polling interval, an upload cap, a device polling interval and a
 * list of filters read from "noreport". Counts are boxed so a missing JSON key stays null, and the
 * int getters turn null into built-in defaults.
 */
package com.dalsaria.alps.tools.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WatchConfig implements Serializable {

    @SerializedName("poll_time")
    private Integer sleepTime;// 上报间隔

    @SerializedName("max_count")
    private Integer maxUpload;// 最大上报缓存

    @SerializedName("dev_poll_time")
    private Integer devicePollSleepTime;

    @SerializedName("noreport")
    private List<WatchFilter> filterList;

    public int getSleepTime() {
        // A missing "poll_time" key yields 15 * 60 = 900.
        return sleepTime == null ? 15 * 60 : sleepTime;
    }

    public void setSleepTime(Integer sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getMaxUpload() {
        // A missing "max_count" key yields 20.
        return maxUpload == null ? 20 : maxUpload;
    }

    public void setMaxUpload(Integer maxUpload) {
        this.maxUpload = maxUpload;
    }

    public int getDevicePollSleepTime() {
        return devicePollSleepTime == null ? 15 * 60 : devicePollSleepTime;
    }

    public void setDevicePollSleepTime(Integer devicePollSleepTime) {
        this.devicePollSleepTime = devicePollSleepTime;
    }

    /**
     * Returned as stored. It is null when "noreport" is absent, because there is no default for
     * the list.
     */
    public List<WatchFilter> getFilterList() {
        return filterList;
    }

    public void setFilterList(List<WatchFilter> filterList) {
        this.filterList = filterList;
    }

    @Override
    public String toString() {
        super.toString();
        // Prints the raw fields, so a missing key shows as null here even though its getter
        // returns a default.
        return "WatchConfig{" +
                "sleepTime=" + sleepTime +
                ", maxUpload=" + maxUpload +
                ", devicePollSleepTime=" + devicePollSleepTime +
                ", filterList=" + filterList +
                '}';
    }
}
