/*
 * Mutable int value and flag with no explicit constructor, so a new instance starts with value 0
 * and enabled false until the setters run.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class ValueFlagEvent {

    int value;
    boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
