/*
 * Mutable pair of a flag and a count, both set in the constructor and each changeable through its
 * setter.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class FlagCountEvent {

    /**
     * These fields are package-private, so classes in this package can read and write them
     * directly and bypass the accessors.
     */
    boolean enabled;
    int count;

    public FlagCountEvent(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
