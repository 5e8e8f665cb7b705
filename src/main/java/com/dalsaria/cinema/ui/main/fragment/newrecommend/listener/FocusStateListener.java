/*
 * Reports a row gaining or losing focus, along with that row's adapter position.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.listener;

public interface FocusStateListener {
    void onRowFocusChanged(boolean hasFocus, int positionAdapter);
}
