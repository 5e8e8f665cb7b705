package com.dalsaria.cinema.ui.main.fragment.togetherlook.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendUpItemEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.holder.TogetherUpItemHolder;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherUpItemView;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * Endless up-item adapter. It always wraps, unlike ContentAdapter, which wraps only in loop mode.
 * recyclerView is only stored.
 */
public class UpAdapter extends BaseRecyclerAdapter {
    private TogetherUpItemView.UpItemListener upListener;
    private DBHorizontalRecyclerView recyclerView;

    public UpAdapter(DBHorizontalRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The holder receives the up listener current at creation, so set it before the list is
        // shown.
        return new TogetherUpItemHolder(parent, this, upListener);
    }

    @Override
    public void notifyAllItemsChanged() {
        super.notifyAllItemsChanged();
    }

    public void setUpListener(TogetherUpItemView.UpItemListener upListener) {
        this.upListener = upListener;
    }

    // A non-empty list loops endlessly: report a huge count and wrap positions around.
    @Override
    public int getItemCount() {
        if (super.getItemCount() == 0) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * super.getItemCount() skips the override. For example, if it is 3, position 7 maps to 1. An empty list
     * would make the modulus throw, so getItemCount() reports 0 in that case.
     */
    public RecommendUpItemEntity getUpItem(int position) {
        return (RecommendUpItemEntity) super.getListItem(position % super.getItemCount());
    }

    /**
     * Base-class lookups go through the same wrap.
     */
    @Override
    public Object getListItem(int position) {
        return getUpItem(position);
    }

}
