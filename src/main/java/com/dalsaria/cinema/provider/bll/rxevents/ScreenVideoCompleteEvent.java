/*
 * Serializable holder of one int type, set at construction and replaceable through setType. No
 * codes for it are defined here.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

import java.io.Serializable;

public class ScreenVideoCompleteEvent implements Serializable {
    private int type;

    public ScreenVideoCompleteEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
