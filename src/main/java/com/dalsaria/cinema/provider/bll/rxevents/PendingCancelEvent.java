package com.dalsaria.cinema.provider.bll.rxevents;

/**
 * Event of FollowWatchListActivity's grid.
 */
public class PendingCancelEvent {

    private final int position;

    public PendingCancelEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
