/*
 * Binds one up item: the holder creates its own TogetherUpItemView, and on each bind it fetches
 * the entity at its sub-position from the shared UpAdapter and gives the view that entity and the
 * click listener.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.holder;

import android.view.View;

import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendUpItemEntity;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.adapter.UpAdapter;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherUpItemView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * up主item
 */

public class TogetherUpItemHolder extends SeizeViewHolder {

    private int position;
    private UpAdapter upData;
    private TogetherUpItemView.UpItemListener listener;

    public TogetherUpItemHolder(View itemView, UpAdapter adapter, TogetherUpItemView.UpItemListener listener) {
        // The passed view contributes only its Context to the new item view.
        super(new TogetherUpItemView(itemView.getContext()));
        this.upData = adapter;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        this.position = seizePosition.getSubPosition();
        RecommendUpItemEntity itemEntity = upData.getUpItem(position);
        ((TogetherUpItemView) seizeViewHolder.itemView).setData(itemEntity);
        ((TogetherUpItemView) seizeViewHolder.itemView).setListener(listener);
    }
}
