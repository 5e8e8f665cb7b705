package com.dalsaria.cinema.ui.main.fragment.newrecommend.slide;

/**
 * 列表行的类型
 */

public enum RowType {
    /**
     * Which kind of row a recommend list entry belongs to.
     */
    RECOMMEND_TODAY,//今日推荐
    HISTORY,//历史推荐
    RECOMMEND_OTHER//其他推荐
}
