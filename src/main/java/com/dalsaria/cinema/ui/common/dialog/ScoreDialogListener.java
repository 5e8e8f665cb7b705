/*
 * Receives the score chosen in ScoreDialog when its submit control is clicked with a nonzero
 * score.
 */
package com.dalsaria.cinema.ui.common.dialog;

public interface ScoreDialogListener {
    void onScoreSubmit(int score);
}
