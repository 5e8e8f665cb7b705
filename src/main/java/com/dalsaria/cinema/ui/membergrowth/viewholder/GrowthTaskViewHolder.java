/*
 * Binds one growth task row. The holder creates its own GrowthTaskItemView. On each bind it looks
 * up the task entity in GrowthTaskAdapter by sub-position, then pushes the entity, the shared
 * action listener and the holder's adapter position into that view.
 */
package com.dalsaria.cinema.ui.membergrowth.viewholder;

import android.content.Context;
import android.view.View;

import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.GrowthTaskEntity;
import com.dalsaria.cinema.ui.membergrowth.adapter.GrowthTaskAdapter;
import com.dalsaria.cinema.ui.membergrowth.view.GrowthTaskItemView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class GrowthTaskViewHolder extends SeizeViewHolder {

    /**
     * Sub-position of the most recent bind, overwritten on every onBindViewHolder call.
     */
    private int position;
    private Context context;
    private GrowthTaskAdapter adapter;
    private GrowthTaskItemView.TaskActionListener listener;

    public GrowthTaskViewHolder(View parent, GrowthTaskAdapter adapter, GrowthTaskItemView.TaskActionListener listener) {
        // The item view is built in code from the parent's context, so the holder inflates no
        // layout.
        super(new GrowthTaskItemView(parent.getContext()));
        this.context = parent.getContext();
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        // The sub-position, not the RecyclerView position, is what indexes GrowthTaskAdapter's
        // items; the RecyclerView position is passed to the view separately below.
        position = seizePosition.getSubPosition();
        GrowthTaskEntity taskEntity = adapter.getItem(position);
        ((GrowthTaskItemView) seizeViewHolder.itemView).setData(taskEntity);
        ((GrowthTaskItemView) seizeViewHolder.itemView).setListener(listener);
        ((GrowthTaskItemView) seizeViewHolder.itemView).setAdapterPosition(getAdapterPosition());
    }


}
