/*
 * Immutable pairing of a success flag with a URL string. Both are fixed by the constructor, which
 * does no checks.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class StatusUrlEvent {

    private boolean success;
    private String url;

    public StatusUrlEvent(final boolean success, final String url) {
        this.success = success;
        this.url = url;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }
}
