/*
 * Callback that hands a RecommendRowIndexEvent to whatever tracks the current row index.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.listener;

import com.dalsaria.cinema.provider.bll.rxevents.RecommendRowIndexEvent;

public interface RowIndexListener {
    void onRowIndexChanged(RecommendRowIndexEvent event);
}
