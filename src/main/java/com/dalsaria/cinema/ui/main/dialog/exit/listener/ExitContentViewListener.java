/*
 * Callback the exit content views fire after a click navigates away.
 */
package com.dalsaria.cinema.ui.main.dialog.exit.listener;

public interface ExitContentViewListener {

    void onRetry();

}
