package com.dalsaria.cinema.ui.play.view2;

/**
 * Each menu has its own show and hide call, and none of them toggles.
 */
public interface ControlPanelActions {
    void showSpeedMenu();

    void hideSpeedMenu();

    void showDefinitionMenu();

    void hideDefinitionMenu();
}
