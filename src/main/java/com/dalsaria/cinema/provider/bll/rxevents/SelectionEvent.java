package com.dalsaria.cinema.provider.bll.rxevents;

/**
 * Unfollow a watch list of FollowWatchListActivity's grid: its position and its id.
 */
public class SelectionEvent {

    private final int position;
    private final int id;

    public SelectionEvent(int position, int id) {
        this.position = position;
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public int getId() {
        return id;
    }
}
