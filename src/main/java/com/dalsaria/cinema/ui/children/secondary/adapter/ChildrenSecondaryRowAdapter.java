/*
 * Recycler adapter whose items are rows, each a list of search results, shown through
 * ChildrenSecondaryRowViewholder.
 */
package com.dalsaria.cinema.ui.children.secondary.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.children.secondary.viewholder.ChildrenSecondaryRowViewholder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.List;

/**
 * @desc 行数据
 */
public class ChildrenSecondaryRowAdapter extends BaseRecyclerAdapter<List<SearchResultResponse.SearchResultBean>> {

    /**
     * Items per row when the activity splits a page; a page of 24 fills four rows.
     */
    public static final int COLUMN_COUNT = 6;

    @Nullable
    @Override
    public SeizeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ChildrenSecondaryRowViewholder(parent, this);
    }
}
