/*
 * Recycler adapter for the rank position dots that records each RankPointHolder it creates so
 * their bus subscriptions can be dropped together.
 */
package com.dalsaria.cinema.ui.main.fragment.rank.list.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.rank.list.holder.RankPointHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RankPointAdapter extends BaseRecyclerAdapter<Integer> {

    private List<RankPointHolder> holders = new ArrayList<>();

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        RankPointHolder viewHolder = new RankPointHolder(parent);
        holders.add(viewHolder);
        return viewHolder;
    }

    /**
     * Unregisters every holder created so far from ModeEvent; the list itself is left intact.
     */
    public void release() {
        for (RankPointHolder holder : holders) {
            holder.unsubscribe();
        }
    }

}
