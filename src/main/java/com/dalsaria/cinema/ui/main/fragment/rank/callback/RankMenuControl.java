/*
 * Contract a rank menu holder calls to read screen state and the lock flag, update selection and
 * focus lock, and request a refresh.
 */
package com.dalsaria.cinema.ui.main.fragment.rank.callback;

public interface RankMenuControl {

    void setFocusLocked(boolean value);
    void setCurrentType(int value);
    void setCurrentPosition(int value);
    void setSelectedPosition(int value);
    void setFavorite(boolean value);
    int getState();
    int getCategory();
    int getTabIndex();
    boolean isLocked();

    void requestRefresh();

}
