/*
 * Receives the new on/off state each time LogManager switches log output.
 */
package com.dalsaria.cinema.ui.setting;

public interface LogStateListener {
    void onLogStateChanged(boolean isOpen);
}
