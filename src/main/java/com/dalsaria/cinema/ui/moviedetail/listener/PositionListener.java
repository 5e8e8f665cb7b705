/*
 * Callback taking one int position; the recommend adapter stores one.
 */
package com.dalsaria.cinema.ui.moviedetail.listener;

public interface PositionListener {
    void onPosition(int position);
}
