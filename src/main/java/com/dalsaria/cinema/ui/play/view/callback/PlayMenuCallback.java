/*
 * Receives retry requests, vertical focus moves by item position, and selection changes.
 */
package com.dalsaria.cinema.ui.play.view.callback;

public interface PlayMenuCallback {
    void onRetry();

    void onFocusDown(int position);
    void onFocusUp(int position);

    void onSelectionChanged();
}
