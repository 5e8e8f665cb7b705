/*
 * Holds one statistics event: an action, a function and an optional map of string parameters. The
 * two-argument constructor leaves the map null, so anything that puts into the map needs the
 * three-argument constructor.
 */
package com.dalsaria.statistics.bean;

import android.support.annotation.Keep;

import java.util.HashMap;

@Keep
public class DataBean {

    private String action;
    private String function;
    private HashMap<String, String> map;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getFunction() {
        return function;
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public DataBean(String action, String function) {
        this.action = action;
        this.function = function;
    }

    public DataBean(String action, String function, HashMap map) {
        this.action = action;
        this.function = function;
        this.map = map;
    }
}
