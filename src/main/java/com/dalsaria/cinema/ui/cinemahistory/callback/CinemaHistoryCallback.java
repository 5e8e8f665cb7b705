/*
 * Actions a history row triggers from its option dialog: remove one entry by its movie hall
 * channel id, or remove all.
 */
package com.dalsaria.cinema.ui.cinemahistory.callback;

public interface CinemaHistoryCallback {
    void deleteItem(int id);
    void clearAll();
}
