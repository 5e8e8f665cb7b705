package com.dalsaria.cinema.provider.bll.rxevents;

/**
 * Position of an uploader in the follow-up grid of FollowUpActivity.
 */
public class FollowUpFocusEvent {

    private final int position;

    public FollowUpFocusEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
