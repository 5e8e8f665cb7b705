/*
 * Episode picker for the play screen: open it, pick a range, scroll, close it, and read back the
 * current range and the maximum index.
 */
package com.dalsaria.cinema.ui.play.view2;

public interface DramaSelector {
    void showDramaPanel();

    void selectDrama(int range);

    void hideDramaPanel();

    /**
     * 定位到剧集选集的某一集
     */
    void scrollToDrama(int dir);

    int getCurrentDramaRange();

    int getMaxDramaIndex();
}
