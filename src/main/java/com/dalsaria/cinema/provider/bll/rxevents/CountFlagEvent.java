/*
 * Holds a flag and a count, but each constructor fills only one field and leaves the other at its
 * Java default.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class CountFlagEvent {

    private boolean enabled;
    private int count;

    public CountFlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Leaves enabled false until setEnabled is called, and count cannot be changed afterwards.
     */
    public CountFlagEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
