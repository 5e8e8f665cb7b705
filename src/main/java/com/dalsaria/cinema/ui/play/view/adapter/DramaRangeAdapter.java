/*
 * Adapter over the integer range items shown in the episode range row. It creates a
 * RangeViewHolder for every view type and exposes the DramaSelector so that holders can read and
 * drive it.
 */
package com.dalsaria.cinema.ui.play.view.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.play.view2.DramaSelector;
import com.dalsaria.cinema.ui.play.view.holder.RangeViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class DramaRangeAdapter extends BaseRecyclerAdapter<Integer> {

    private DramaSelector controller;

    public DramaRangeAdapter(DramaSelector controller) {
        this.controller = controller;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is ignored; each holder receives this adapter so it can read items and
        // reach the controller.
        return new RangeViewHolder(viewGroup, this);
    }

    public DramaSelector getController() {
        return controller;
    }
}
