/*
 * Callbacks that comment and moment rows call on D-pad up and down.
 */
package com.dalsaria.cinema.ui.moviedetail.listener;

public interface NavigationListener {
    void onPrimary();

    void onMove(int position, int select);
}
