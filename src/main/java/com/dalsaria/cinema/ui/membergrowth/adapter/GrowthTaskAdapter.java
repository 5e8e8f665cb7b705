/*
 * Supplies growth-task rows to a recycler list, and each new GrowthTaskViewHolder receives the
 * parent, this adapter and the TaskActionListener stored at that moment. Holders created before
 * setListener is called keep the earlier value.
 */
package com.dalsaria.cinema.ui.membergrowth.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.GrowthTaskEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.membergrowth.view.GrowthTaskItemView.TaskActionListener;
import com.dalsaria.cinema.ui.membergrowth.viewholder.GrowthTaskViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class GrowthTaskAdapter extends BaseRecyclerAdapter<GrowthTaskEntity> {

    private TaskActionListener listener;

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrowthTaskViewHolder(parent, this, listener);
    }

    public void setListener(TaskActionListener listener) {
        this.listener = listener;
    }
}
