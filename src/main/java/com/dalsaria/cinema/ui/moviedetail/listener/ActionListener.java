/*
 * Callback with no arguments; the recommend adapter stores one.
 */
package com.dalsaria.cinema.ui.moviedetail.listener;

public interface ActionListener {

    void onAction();
}
