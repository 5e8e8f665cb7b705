/*
 * Immutable holder for one int level, fixed at construction.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class LevelEvent {

    private int level;

    public LevelEvent(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
