/*
 * Lists the show resources for a channel and holds the state its view holders share: the click
 * listener they report to and the index of the item currently playing.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ChannelDataEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.screen.callback.ItemClickListener;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class ChannelAdapter extends BaseRecyclerAdapter<ChannelDataEntity.ResourceListBean> {

    /**
     * Written by ChannelShowViewHolder when it binds an item whose play status is 1, so it holds
     * the last such item bound.
     */
    private int selectedIndex;
    private ItemClickListener listener;



    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelShowViewHolder(parent, this);
    }

    public ItemClickListener getListener() {
        return listener;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
