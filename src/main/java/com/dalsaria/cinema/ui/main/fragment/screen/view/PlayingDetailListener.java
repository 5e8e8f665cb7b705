/*
 * Callback that receives the item chosen in the third-level film list of the navigation view.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.view;

import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ShowDetailEntity;

public interface PlayingDetailListener {
    /**
     * 点击了影片列表的某个子项
     */
    void onViewInfoSelected(ShowDetailEntity.ViewInfoBean thirdNav);
}
