/*
 * Supplies the rows of a star's movie list, one StarMovieItemViewHolder per item, each reading its
 * entity back from this adapter.
 */
package com.dalsaria.cinema.ui.star.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.childstar.StarMovieEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.star.viewholder.StarMovieItemViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class StarMovieAdapter extends BaseRecyclerAdapter<StarMovieEntity> {
    @Override
    @Nullable
    public SeizeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed as the holder's View argument, and the holder uses only its context
        // to build a FilmPlayBillView.
        return new StarMovieItemViewHolder(parent, this);
    }
}
