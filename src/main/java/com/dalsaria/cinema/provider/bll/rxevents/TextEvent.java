/*
 * Mutable holder for one text string, stored as given, including null.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class TextEvent {

    private String text;

    public TextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
