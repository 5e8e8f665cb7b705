/*
 * Type with no fields and only a no-argument constructor; its class is its only content.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class PlaceholderEvent {
    public PlaceholderEvent() {
    }

}
