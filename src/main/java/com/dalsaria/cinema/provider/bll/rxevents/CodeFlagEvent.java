/*
 * Immutable pair of an int code and a boolean flag; there are no setters, so both are fixed at
 * construction.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class CodeFlagEvent {
    private int code;
    private boolean enabled;

    public CodeFlagEvent(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }

    public int getCode() {
        return code;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
