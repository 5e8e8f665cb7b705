/*
 * Holds comment entities for a Seize recycler list and creates a CommentsViewHolder for each row,
 * passing itself so the holder can look up its item by position.
 */
package com.dalsaria.cinema.ui.watchlistdetail.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.WatchListCommentEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class CommentsAdapter extends BaseRecyclerAdapter<WatchListCommentEntity> {
    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentsViewHolder(parent, this);
    }
}
