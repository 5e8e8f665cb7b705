/*
 * A single callback that fires when the auto-play setting changes; it passes no value.
 */
package com.dalsaria.cinema.ui.play.view2;

public interface PlayControlListener {
     void onAutoPlayChanged();
}
