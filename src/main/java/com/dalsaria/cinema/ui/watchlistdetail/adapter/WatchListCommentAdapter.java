/*
 * Holds watch-list comment entities and creates a WatchListCommentViewHolder per row, giving each
 * the key listener passed at construction; the holder attaches it only when it is not null.
 * getItemCount returns the base count unchanged.
 */
package com.dalsaria.cinema.ui.watchlistdetail.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.WatchListCommentEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class WatchListCommentAdapter extends BaseRecyclerAdapter<WatchListCommentEntity> {
    private View.OnKeyListener keyListener;

    public WatchListCommentAdapter(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WatchListCommentViewHolder(parent, this, keyListener);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
