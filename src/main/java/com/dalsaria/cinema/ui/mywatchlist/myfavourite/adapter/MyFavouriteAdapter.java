/*
 * RecyclerView adapter over favourite entries that builds the same view holder for every view
 * type. It passes each holder the header view, which the holder uses as the focus target when up
 * is pressed on one of the first five items.
 */
package com.dalsaria.cinema.ui.mywatchlist.myfavourite.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.MyFavouriteEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class MyFavouriteAdapter extends BaseRecyclerAdapter<MyFavouriteEntity.TvlistDataBean> {
    private View headerView;

    public MyFavouriteAdapter(View headerView) {
        this.headerView = headerView;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyFavouriteViewHolder(viewGroup, this, headerView);
    }
}
