/*
 * Feeds tag entries to a horizontal recycler row that behaves as a loop. Whenever it has data it
 * reports a huge item count, and it maps each position back onto the real list by remainder, so
 * the row can keep scrolling past its last tag. A Nav object can be stored on the adapter, and
 * each WatchLabelViewHolder receives this adapter.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DiyTagEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder.WatchLabelViewHolder;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class DiyTagAdapter extends BaseRecyclerAdapter {
    private DBHorizontalRecyclerView recyclerView;
    private Nav nav;

    /**
     * The base lookup is sent through getItemAt, so any position up to the inflated count lands on
     * a real tag.
     */
    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    public DiyTagAdapter(DBHorizontalRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WatchLabelViewHolder(parent, this);
    }

    // A practically endless count lets the tag row scroll in a loop.
    @Override
    public int getItemCount() {
        // An empty list must report 0 here, because getItemAt divides by the real count and would
        // otherwise divide by zero.
        if (super.getItemCount() == 0) {
            return 0;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    // Wraps the looped position back onto the real data.
    public WatchListV2DiyTagEntity getItemAt(int position) {
        // Example: with 5 tags, position 12 gives 12 % 5 = 2, which is the third tag.
        return (WatchListV2DiyTagEntity) super.getItem(position % super.getItemCount());
    }


    @Override
    public void onDataChanged() {
        super.onDataChanged();
    }
}
