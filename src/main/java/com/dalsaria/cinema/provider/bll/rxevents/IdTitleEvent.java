/*
 * Mutable pairing of an int id with a title string. The title is stored exactly as given,
 * including null.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class IdTitleEvent {
    private int id;
    private String title;

    /**
     * Neither argument is checked, and both can be replaced later through the setters.
     */
    public IdTitleEvent(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
