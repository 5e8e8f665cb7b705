/*
 * Recycler adapter for rank menu entries that builds a RankMenuHolder for each created view and
 * keeps every holder in a list. Holders read their entry through getItem and reach the screen
 * through getCallback, so the callback given here is shared by all of them.
 */
package com.dalsaria.cinema.ui.main.fragment.rank.list.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.rank.menu.RankMenuEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.rank.callback.RankMenuControl;
import com.dalsaria.cinema.ui.main.fragment.rank.list.holder.RankMenuHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RankMenuAdapter extends BaseRecyclerAdapter<RankMenuEntity> {

    private RankMenuControl                callback;
    /**
     * Grows by one on each onCreateViewHolder call and is not cleared here; getHolders returns
     * this same list, so callers see later additions.
     */
    private              List<RankMenuHolder> holders = new ArrayList<>();

    public RankMenuAdapter(RankMenuControl callback) {
        super();
        this.callback = callback;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        RankMenuHolder viewHolder = new RankMenuHolder(parent, this);
        holders.add(viewHolder);
        return viewHolder;
    }

    public List<RankMenuHolder> getHolders() {
        return holders;
    }

    public RankMenuControl getCallback() {
        return callback;
    }
}
