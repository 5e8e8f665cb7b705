/*
 * Carries three episode counts as plain ints, read and written through get/set pairs, and is
 * referenced by WatchListV2VideoEntity.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2;

import java.io.Serializable;

/**
 * 描述 集数实体
 */

public class TvEpisodeDataBean implements Serializable {
    /**
     * complete_episode :
     * total_episode :
     * current_episode :
     */

    private int complete_episode;
    /**
     * No relation between the counts is enforced: a current_episode of 12 with a total_episode of
     * 10 is stored as given. All three counts read 0 on a fresh instance.
     */
    private int total_episode;
    private int current_episode;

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

    public int getCurrent_episode() {
        return current_episode;
    }

    public void setCurrent_episode(int current_episode) {
        this.current_episode = current_episode;
    }
}
