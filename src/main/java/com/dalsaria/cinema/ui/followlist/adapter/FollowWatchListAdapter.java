/*
 * Supplies followed watch lists to the TV list, creating a FollowWatchListViewHolder for every
 * view type and passing itself along, so each holder can read its item and reach the callback
 * given at construction.
 */
package com.dalsaria.cinema.ui.followlist.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.followlist.vm.AccountFollowWatchListVM;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.followlist.contract.FollowWatchListCallback;
import com.dalsaria.cinema.ui.followlist.viewholder.FollowWatchListViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class FollowWatchListAdapter extends BaseRecyclerAdapter<AccountFollowWatchListVM> {

    private FollowWatchListCallback listener;

    public FollowWatchListAdapter(FollowWatchListCallback listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps this adapter to fetch items by position and to reach the listener.
        return new FollowWatchListViewHolder(parent, this);

    }

    public FollowWatchListCallback getListener() {
        return listener;
    }
}
