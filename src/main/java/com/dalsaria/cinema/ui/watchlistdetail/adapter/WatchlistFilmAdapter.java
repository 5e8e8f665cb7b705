/*
 * Lists the films of a watch list. The type and key listener from the constructor are passed on to
 * every WatchlistFilmViewHolder it creates. When a row is clicked, holders read items and the
 * stored detail response back through this adapter.
 */
package com.dalsaria.cinema.ui.watchlistdetail.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.WatchlistFilmEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistDetailResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class WatchlistFilmAdapter extends BaseRecyclerAdapter<WatchlistFilmEntity> {

    private View.OnKeyListener keyListener;
    private int type;
    /**
     * Null until setResponse is called; holders pass whichever response is held at click time to
     * the click statistics.
     */
    private WatchlistDetailResponse response;

    public WatchlistDetailResponse getResponse() {
        return response;
    }

    public void setResponse(WatchlistDetailResponse response) {
        this.response = response;
    }

    public WatchlistFilmAdapter(int type, View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
        this.type = type;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WatchlistFilmViewHolder(type, parent, keyListener, this);
    }
}
