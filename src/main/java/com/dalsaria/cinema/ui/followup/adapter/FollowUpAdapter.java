/*
 * Binds a list of AccountFollowUpVM items to rows, each a FollowUpViewHolder that reads its item
 * back through this adapter and hands selection and menu choices to the callback given at
 * construction.
 */
package com.dalsaria.cinema.ui.followup.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.followup.vm.AccountFollowUpVM;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.followup.callback.FollowUpCallback;
import com.dalsaria.cinema.ui.followup.viewholder.FollowUpViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * FollowUpAdapter
 */

public class FollowUpAdapter extends BaseRecyclerAdapter<AccountFollowUpVM> {

    private FollowUpCallback callback;

    public FollowUpAdapter(FollowUpCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every view type gets the same holder, and the parent is used as its inflation root.
        return new FollowUpViewHolder(parent, this);
    }

    public FollowUpCallback getCallback() {
        return callback;
    }
}
