package com.dalsaria.cinema.provider.bll.rxevents;

/**
 * Event of FollowWatchListActivity's grid.
 */
public class LayoutModeEvent {

    private final int itemCount;

    public LayoutModeEvent(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getItemCount() {
        return itemCount;
    }
}
