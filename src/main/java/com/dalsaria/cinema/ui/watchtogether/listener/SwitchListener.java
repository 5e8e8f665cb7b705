package com.dalsaria.cinema.ui.watchtogether.listener;

/**
 * Told when a switch view of the watch-together room is turned on or off.
 */
public interface SwitchListener {
    void onSwitchChange(boolean checked);
}
