/*
 * Immutable pair of a boxed tvid, which can be null, and an int source type, both set in the
 * constructor.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class DeleteFilmIdEvent {
    private Integer tvid;
    private int sourceType;
    public DeleteFilmIdEvent(Integer tvid, int sourceType) {
        this.tvid = tvid;
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public Integer getTvid() {
        return tvid;
    }

    /**
     * Uses the DeleteFilmEvent prefix and omits sourceType, so its text matches a DeleteFilmEvent
     * with the same tvid.
     */
    @Override
    public java.lang.String toString() {
        return "DeleteFilmEvent{" +
                "tvid=" + tvid +
                '}';
    }
}
