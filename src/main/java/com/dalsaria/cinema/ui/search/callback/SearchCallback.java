package com.dalsaria.cinema.ui.search.callback;

import android.view.View;

/**
 * What the search keyboard (SearchKeyBoardView) tells the screen that holds it.
 */
public interface SearchCallback {

    /**
     * The keyword changed (a key was typed or deleted); it may be empty.
     */
    void onKeywordInput(String keyword);

    /**
     * The keyword was cleared at once: the screen goes back to its first state.
     */
    void onKeywordCleared();

    /**
     * Focus leaves the keyboard to the right from the given key.
     */
    void onFocusToRightView(View rightTopView);

    /**
     * Focus leaves the keyboard upwards.
     */
    void onSearchHide();
}
