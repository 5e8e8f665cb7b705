/*
 * Recycler adapter whose items are single search results, each shown by a
 * ChildrenSecondaryRowItemViewholder that receives this adapter.
 */
package com.dalsaria.cinema.ui.children.secondary.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.children.secondary.viewholder.ChildrenSecondaryRowItemViewholder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * @desc 数据项
 */
public class ChildrenSecondaryItemAdapter extends BaseRecyclerAdapter<SearchResultResponse.SearchResultBean> {
    @Nullable
    @Override
    public SeizeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every item gets the same holder class.
        return new ChildrenSecondaryRowItemViewholder(parent, this);
    }
}
