/*
 * Mutable holder for one int index.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class IndexEvent {

    int index;

    /**
     * The argument named state is stored as the index.
     */
    public IndexEvent(int state) {
        this.index = state;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
