package com.dalsaria.cinema.util.statistics;

/**
 * The navigation a statistics event comes from: its id, name and position.
 */
public class Nav {
    private final String navId;
    private final String navName;
    private final String navPos;

    public Nav(String navId, String navName, String navPos) {
        this.navId = navId;
        this.navName = navName;
        this.navPos = navPos;
    }

    public String getNavId() {
        return navId;
    }

    public String getNavName() {
        return navName;
    }

    public String getNavPos() {
        return navPos;
    }
}
