/*
 * Type with no fields and only a no-argument constructor; it carries no data.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

public class ResetEvent {

    public ResetEvent() {
    }

}
