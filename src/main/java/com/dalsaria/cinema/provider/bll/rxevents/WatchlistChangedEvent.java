package com.dalsaria.cinema.provider.bll.rxevents;

/**
 * A watch list was removed: its id and its index in the navigation.
 */
public class WatchlistChangedEvent {
    private final int tvlistId;
    private final int index;

    public WatchlistChangedEvent(int tvlistId, int index) {
        this.tvlistId = tvlistId;
        this.index = index;
    }

    @Override
    public String toString() {
        return "WatchlistChangedEvent{tvlistId=" + tvlistId + ", index=" + index + '}';
    }
}
