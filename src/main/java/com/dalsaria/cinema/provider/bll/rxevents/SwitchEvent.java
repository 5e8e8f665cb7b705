/*
 * Mutable holder of one boolean toggled state, given at construction and replaceable through
 * setToggled.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class SwitchEvent {

    boolean toggled;

    public SwitchEvent(boolean toggled) {
        this.toggled = toggled;
    }

    public boolean isToggled() {
        return toggled;
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }
}
