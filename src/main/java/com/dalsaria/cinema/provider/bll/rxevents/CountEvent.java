/*
 * Immutable holder for one int count, set only by the constructor.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class CountEvent {

    private int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
