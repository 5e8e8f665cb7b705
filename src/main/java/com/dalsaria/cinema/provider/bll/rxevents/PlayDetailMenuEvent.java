/*
 * Serializable holder of a function string fixed at construction, plus keys and values arrays
 * attached afterwards through setters.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

import java.io.Serializable;

public class PlayDetailMenuEvent implements Serializable {
    
    private String function;
    /**
     * The two arrays are set separately and both stay null until set. Nothing checks that they
     * have equal length. Setters store the caller's array reference, so later changes to it show
     * through.
     */
    private String[] keys;
    private String[] values;

    public PlayDetailMenuEvent(final String function) {
        this.function = function;
    }

    public String getFunction() {
        return function;
    }

    public String[] getKeys() {
        return keys;
    }

    public void setKeys(String[] keys) {
        this.keys = keys;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}
