package com.dalsaria.cinema.ui.main.fragment.screen.view;

/**
 * In this view, rank is 1 for first-level clicks and 2 for second-level clicks.
 */
public interface StatisticsListener {
    /***
     * 导航统计
     * @param click 是否点击
     * @param rank 导航深度
     * @param updateIndex 对应深度的下标
     */
    void onNavigationStatistics(boolean click, int rank, int updateIndex);
}
