/*
 * Mutable record of one viewing: a tv id, watch time, end time and episode id. All four are ints
 * set together in the constructor, and each can be replaced through its setter.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class PostHistoryInfoEvent {

    private int tvId;
    private int watchTime;
    private int endTime;
    private int tvEpisodeId;

    /**
     * All four parameters are int, so argument order matters: tvId, watchTime, endTime,
     * tvEpisodeId. Swapping two still compiles.
     */
    public PostHistoryInfoEvent(final int tvId,
                                final int watchTime,
                                final int endTime,
                                final int tvEpisodeId) {
        this.tvId = tvId;
        this.watchTime = watchTime;
        this.endTime = endTime;
        this.tvEpisodeId = tvEpisodeId;
    }

    public int getTvId() {
        return tvId;
    }

    public void setTvId(int tvId) {
        this.tvId = tvId;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getTvEpisodeId() {
        return tvEpisodeId;
    }

    public void setTvEpisodeId(int tvEpisodeId) {
        this.tvEpisodeId = tvEpisodeId;
    }

    /**
     * Uses snake_case labels under a prefix that differs from the class name. For example, tvId 5,
     * watchTime 30, endTime 90 and episode 2 print as tv_id=5, watch_time=30, end_time=90,
     * tv_episode_id=2.
     */
    @Override
    public String toString() {
        return "postHistoryInfoToServerEvent{" +
                "tv_id=" + tvId +
                ", watch_time=" + watchTime +
                ", end_time=" + endTime +
                ", tv_episode_id=" + tvEpisodeId +
                '}';
    }
}
