/*
 * Binds a list of CinemaHistoryEntity rows to CinemaHistoryViewHolder items and holds the callback
 * that those holders call for their delete and clear actions.
 */
package com.dalsaria.cinema.ui.cinemahistory.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.cinemahistory.CinemaHistoryEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.cinemahistory.callback.CinemaHistoryCallback;
import com.dalsaria.cinema.ui.cinemahistory.viewholder.CinemaHistoryViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class CinemaHistoryAdapter extends BaseRecyclerAdapter<CinemaHistoryEntity> {
    private CinemaHistoryCallback callback;

    public CinemaHistoryAdapter(CinemaHistoryCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public SeizeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder type; passing this lets the
        // holder read its item through getItem and reach the callback.
        return new CinemaHistoryViewHolder(parent, this);
    }

    public CinemaHistoryCallback getCallback() {
        return callback;
    }
}
