/*
 * Mutable holder of one visible flag, given at construction and replaceable through setVisible.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class VisibilityEvent {

    boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
