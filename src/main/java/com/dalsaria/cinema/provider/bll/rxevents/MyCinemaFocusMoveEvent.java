package com.dalsaria.cinema.provider.bll.rxevents;

/**
 * The ListScrollEvent that a row of My Cinema posts.
 */
public class MyCinemaFocusMoveEvent extends ListScrollEvent {
    public MyCinemaFocusMoveEvent(int rowPosition, int position, int offset) {
        super(rowPosition, position, offset);
    }
}
