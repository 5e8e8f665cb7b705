/*
 * Adapter for one horizontal row of UpCinemaEntity items. It also records which outer row it
 * belongs to, so item holders can report focus moves with that row's index.
 */
package com.dalsaria.cinema.ui.mycinema.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.UpCinemaEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.mycinema.viewholder.MyCinemaItemViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class MyCinemaRowAdapter extends BaseRecyclerAdapter<UpCinemaEntity> {
    /**
     * Set once by the creating row holder from its adapter position. It is later read back in
     * MyCinemaFocusMoveEvent.
     */
    private int rowPosition;

    public MyCinemaRowAdapter(int rowPosition) {
        this.rowPosition = rowPosition;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCinemaItemViewHolder(parent, this);
    }

    public int getRowPosition() {
        return rowPosition;
    }
}
