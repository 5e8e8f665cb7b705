/*
 * Groups three lists for one response: two lists of RecommendItemEntity and one of
 * RecommendUpItemEntity, each exposed by a getter that returns the stored reference and a setter
 * that replaces it.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook;

import java.io.Serializable;
import java.util.List;

public class RecommendHomeEntity implements Serializable {

    private List<RecommendItemEntity> hot_channel;

    /**
     * Any list left unset stays null rather than empty, so callers have to check before iterating.
     */
    private List<RecommendUpItemEntity> user_list;

    private List<RecommendItemEntity> future_channel;

    public List<RecommendItemEntity> getHot_channel() {
        return hot_channel;
    }

    public void setHot_channel(List<RecommendItemEntity> hot_channel) {
        this.hot_channel = hot_channel;
    }

    public List<RecommendUpItemEntity> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<RecommendUpItemEntity> user_list) {
        this.user_list = user_list;
    }

    public List<RecommendItemEntity> getFuture_channel() {
        return future_channel;
    }

    public void setFuture_channel(List<RecommendItemEntity> future_channel) {
        this.future_channel = future_channel;
    }
}
