package com.dalsaria.cinema.provider.bll.rxevents;

/**
 * Position of an uploader in the follow-up grid of FollowUpActivity.
 */
public class FollowUpRefreshEvent {

    private final int position;

    public FollowUpRefreshEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
