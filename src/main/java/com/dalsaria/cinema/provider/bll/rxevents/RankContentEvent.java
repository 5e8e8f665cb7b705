/*
 * Immutable pair of a list position and a background URL string, both fixed at construction.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class RankContentEvent {

    private int position;
    private String bgUrl;

    public RankContentEvent(int position, String bgUrl) {
        this.position = position;
        this.bgUrl = bgUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    /**
     * Wraps bgUrl in single quotes, so a null URL prints as 'null'.
     */
    @Override
    public String toString() {
        return "RankContentEvent{" +
                "position=" + position +
                ", bgUrl='" + bgUrl + '\'' +
                '}';
    }
}
