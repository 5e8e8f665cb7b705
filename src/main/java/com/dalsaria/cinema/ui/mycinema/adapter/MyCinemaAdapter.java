/*
 * Adapter for the outer vertical list. Each item is a list of UpCinemaEntity, either a heading row
 * or a row of items, and each one gets a MyCinemaRowViewHolder.
 */
package com.dalsaria.cinema.ui.mycinema.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.UpCinemaEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.mycinema.viewholder.MyCinemaRowViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.List;

public class MyCinemaAdapter extends BaseRecyclerAdapter<List<UpCinemaEntity>> {

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps this adapter so that it can read its row's list by position when it
        // binds.
        return new MyCinemaRowViewHolder(parent, this);
    }
}
