/*
 * Supplies the indicator row of the watch-list screen: the adapter holds Integer items and, for
 * every view type, builds an indicator view holder that keeps a reference to this adapter.
 */
package com.dalsaria.cinema.ui.mywatchlist.recyclerview;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class MyWatchListIndicatorAdapter extends BaseRecyclerAdapter<Integer> {

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyWatchListIndicatorViewHolder(parent, this);
    }

}
