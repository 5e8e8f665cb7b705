/*
 * Supplies the watch-history list's view holders: every view type gets a new MyHistoryViewHolder
 * that holds this adapter and reads its items from it by position.
 */
package com.dalsaria.cinema.ui.mywatchlist.history.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.MyHistoryEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * myhistory adapter
 */

public class MyHistoryAdapter extends BaseRecyclerAdapter<MyHistoryEntity> {
    @Override
    @Nullable
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHistoryViewHolder(parent, this);
    }
}
