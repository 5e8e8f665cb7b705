/*
 * Immutable holder of a type string. The two constants are values callers can pass, but the
 * constructor accepts any string, including null.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class WatchUpTypeEvent {

    public static final String TYPE_WATCH = "type_watch";
    public static final String TYPE_UP = "type_up";

    private final String type;

    public WatchUpTypeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
