/*
 * Three episode counters for a title, with no relation enforced between them.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.longtag.vm;

public class LongTagTvEpisodeVM {
    /**
     * Plain ints with no checks, so current_episode may exceed total_episode or complete_episode
     * if set that way. The class is not Serializable and has no name mapping.
     */
    private int current_episode;
    private int complete_episode;
    private int total_episode;

    public int getCurrent_episode() {
        return current_episode;
    }

    public void setCurrent_episode(int current_episode) {
        this.current_episode = current_episode;
    }

    public int getComplete_episode() {
        return complete_episode;
    }

    public void setComplete_episode(int complete_episode) {
        this.complete_episode = complete_episode;
    }

    public int getTotal_episode() {
        return total_episode;
    }

    public void setTotal_episode(int total_episode) {
        this.total_episode = total_episode;
    }
}
