/*
 * Type with no fields; instances carry meaning through their class alone.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class MarkerEvent {

    public MarkerEvent() {
    }

}
