package com.dalsaria.cinema.provider.bll.rxevents;

/**
 * Cancel the follow of an uploader: its position in the grid of FollowUpActivity and its id.
 */
public class FollowUpCancelEvent {

    private final int position;
    private final int upId;

    public FollowUpCancelEvent(int position, int upId) {
        this.position = position;
        this.upId = upId;
    }

    public int getPosition() {
        return position;
    }

    public int getUpId() {
        return upId;
    }
}
