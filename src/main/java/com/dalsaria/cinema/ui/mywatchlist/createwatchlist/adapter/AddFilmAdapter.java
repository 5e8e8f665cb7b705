/*
 * Recycler adapter for watchlist films that creates an AddFilmViewHolder for every view type. It
 * keeps one ListEdgeListener, which every holder reads through getListener() when D-pad keys near
 * the list edges call for a scroll.
 */
package com.dalsaria.cinema.ui.mywatchlist.createwatchlist.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.WatchlistFilmEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.mywatchlist.createwatchlist.ListEdgeListener;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class AddFilmAdapter extends BaseRecyclerAdapter<WatchlistFilmEntity> {

  private ListEdgeListener listener;

  @Nullable
  @Override
  public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new AddFilmViewHolder(parent, this);
  }

  public void setListener(ListEdgeListener listener) {
    this.listener = listener;
  }

  public ListEdgeListener getListener() {
    return listener;
  }

}
