/*
 * Serializable pair of domain and filter strings. It is the element type of WatchConfig's
 * "noreport" list.
 */
package com.dalsaria.alps.tools.http.entity;

import java.io.Serializable;

public class WatchFilter implements Serializable {
    private String domain;

    private String filter;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public String toString() {
        super.toString();
        return "WatchFilter{" +
                "domain='" + domain + '\'' +
                ", filter='" + filter + '\'' +
                '}';
    }
}
