/*
 * Binds one head item from a HeadAdapter into a TogetherHeadItemView created by the holder. On
 * each bind it reads the list entry at its sub-position and passes that entry, the index, the
 * listener, the current list size and the adapter's nav value to the view.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.holder;

import android.view.View;

import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendChannelEntity;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.adapter.HeadAdapter;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherHeadItemView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class TogetherHeadHolder extends SeizeViewHolder {

    private int position;
    private HeadAdapter headData;
    private TogetherHeadItemView.ItemListener listener;

    public TogetherHeadHolder(View itemView, HeadAdapter adapter, TogetherHeadItemView.ItemListener listener) {
        // The passed view only provides a Context; the holder owns a new TogetherHeadItemView.
        super(new TogetherHeadItemView(itemView.getContext()));
        this.headData = adapter;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        this.position = seizePosition.getSubPosition();
        // The same sub-position is given to the view as its selection index on the next line.
        RecommendChannelEntity.ListBean itemEntity = headData.getListItem(position);
        ((TogetherHeadItemView) seizeViewHolder.itemView).setData(itemEntity);
        ((TogetherHeadItemView) seizeViewHolder.itemView).setSelectPos(position);
        ((TogetherHeadItemView) seizeViewHolder.itemView).setListener(listener);
        ((TogetherHeadItemView) seizeViewHolder.itemView).setListSize(headData.getList().size());
        ((TogetherHeadItemView) seizeViewHolder.itemView).setNav(headData.getNav());
    }
}
