/*
 * Binds one content card inside a channel row. The holder creates its own TogetherContentItemView,
 * and the passed view only supplies a Context. On each bind it reads the entity for its
 * sub-position from the shared ContentAdapter and pushes that entity, the position, the listener
 * and the adapter's flags into the view.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.holder;

import android.view.View;

import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendItemEntity;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.adapter.ContentAdapter;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherContentItemView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class TogetherContentHolder  extends SeizeViewHolder {

    /**
     * Overwritten on every bind, and can also be set from outside through setBindPosition.
     */
    private int position;
    private ContentAdapter contentData;
    private TogetherContentItemView.ItemActionListener listener;

    public TogetherContentHolder(View itemView,ContentAdapter adapter, TogetherContentItemView.ItemActionListener listener) {
        // Only the passed view's Context is used; the view actually held is created new here.
        super(new TogetherContentItemView(itemView.getContext()));
        this.contentData = adapter;
        this.listener = listener;
    }

    public int getBindPosition() {
        return position;
    }

    public void setBindPosition(int position) {
        this.position = position;
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        this.position = seizePosition.getSubPosition();
        // The sub-position indexes the ContentAdapter's current list, which the owning channel row
        // replaces on its own bind.
        RecommendItemEntity itemEntity = contentData.getItemEntity(position);
        ((TogetherContentItemView) seizeViewHolder.itemView).setData(itemEntity);
        ((TogetherContentItemView) seizeViewHolder.itemView).setPos(position);
        ((TogetherContentItemView) seizeViewHolder.itemView).setListener(listener);
        ((TogetherContentItemView) seizeViewHolder.itemView).setHot(contentData.getLoop());
        ((TogetherContentItemView) seizeViewHolder.itemView).setNav(contentData.getNav());
        ((TogetherContentItemView) seizeViewHolder.itemView).setMainContent(contentData.getEnabled());
    }
}
