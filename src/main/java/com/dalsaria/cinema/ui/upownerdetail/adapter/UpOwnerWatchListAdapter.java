/*
 * Adapter for a list of SharedWatchlistEntity rows that also holds one UpOwnerEntity for the whole
 * list. Every row is a WatchListViewHolder built from the parent view and a reference to this
 * adapter, from which getUpOwner can be read.
 */
package com.dalsaria.cinema.ui.upownerdetail.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.SharedWatchlistEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpOwnerEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class UpOwnerWatchListAdapter extends BaseRecyclerAdapter<SharedWatchlistEntity> {

    /**
     * Null until setUpOwner is called; getUpOwner returns whatever value was set last.
     */
    private UpOwnerEntity upOwner;

    public UpOwnerEntity getUpOwner() {
        return upOwner;
    }

    public void setUpOwner(UpOwnerEntity upOwner) {
        this.upOwner = upOwner;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same holder type is returned for every viewType.
        return new WatchListViewHolder(parent, this);
    }
}
