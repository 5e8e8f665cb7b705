/*
 * Receives menu choices and focus changes from followed watch-list cards.
 */
package com.dalsaria.cinema.ui.followlist.contract;

public interface FollowWatchListCallback {

    void onMenuAction(int tvListId, int position, int action);

    void onItemFocused(int position);
}
