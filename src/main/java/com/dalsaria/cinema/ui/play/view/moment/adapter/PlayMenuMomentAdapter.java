/*
 * Holds the per-row settings that PlayMenuMomentViewHolder reads while binding and handling input,
 * and creates those holders with a reference back to itself.
 */
package com.dalsaria.cinema.ui.play.view.moment.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.PlayDetailResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.play.view.callback.PlayMenuCallback;
import com.dalsaria.cinema.ui.play.view.moment.viewholder.PlayMenuMomentViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class PlayMenuMomentAdapter<T> extends BaseRecyclerAdapter<T> {

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, which picks the item type from momentType rather
        // than from viewType.
        return new PlayMenuMomentViewHolder(parent, this);
    }

    public PlayDetailResponse.PlayDetailInfoBean getDetailInfoBean() {
        return detailInfoBean;
    }

    public void setDetailInfoBean(PlayDetailResponse.PlayDetailInfoBean detailInfoBean) {
        this.detailInfoBean = detailInfoBean;
    }

    private PlayDetailResponse.PlayDetailInfoBean detailInfoBean;
    private int sourceType;
    private PlayMenuCallback callback;
    private int momentType;
    private int selectedIndex;

    /**
     * Must be called before holders bind or receive input, because they read these values while
     * binding and on key, click and focus events.
     */
    public void setConfig(PlayMenuCallback callback, int momentType, int sourceType) {
        this.callback = callback;
        this.momentType = momentType;
        this.sourceType = sourceType;
    }

    public PlayMenuCallback getCallback() {
        return callback;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getMomentType() {
        return momentType;
    }
    public int getSelectedIndex(){
        return selectedIndex;
    }
    /**
     * Only stores the index; a row picks it up the next time it is rebound, which
     * PlayMenuMomentView triggers with refreshItem.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
