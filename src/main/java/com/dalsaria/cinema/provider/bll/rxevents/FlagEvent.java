/*
 * Mutable wrapper around one boolean flag. The field is package-private, so classes in this
 * package can change it directly.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class FlagEvent {

    boolean enabled;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
