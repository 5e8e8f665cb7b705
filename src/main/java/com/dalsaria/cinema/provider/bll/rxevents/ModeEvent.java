/*
 * Immutable holder for one int mode, fixed at construction.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class ModeEvent {

    private int mode;

    public ModeEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
