package com.dalsaria.cinema.ui.play.view2;

/**
 * The play screen's actions that the detail page starts: the auto-play countdown when the play
 * button takes focus, its cancel when focus leaves, hiding the detail and leaving the player.
 */
public interface ControlPanelActions {
    void hideDetailAndMenu();

    void cancelAutoPlay();

    void scheduleAutoPlay();

    void exitPlayer();
}
