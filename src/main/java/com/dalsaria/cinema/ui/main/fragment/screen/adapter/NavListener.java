/*
 * Callbacks the navigation adapters hand out for focus, selection, click and fullscreen changes.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

public interface NavListener {
     void onNavFocused(int position);
     void onNavSelected(int position);
     void onNavClicked(int position);
     void onFullscreenChanged(boolean fullscreen);
}
