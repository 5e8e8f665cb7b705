/*
 * Immutable pair of a boxed tvid, which can be null, and an int source type, both set in the
 * constructor.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class DeleteFilmEvent {
    private Integer tvid;
    private int sourceType;
    public DeleteFilmEvent(Integer tvid, int sourceType) {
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
     * Prints only tvid, so two events that differ only in sourceType give the same text.
     */
    @Override
    public java.lang.String toString() {
        return "DeleteFilmEvent{" +
                "tvid=" + tvid +
                '}';
    }
}
