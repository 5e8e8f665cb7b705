/*
 * Supplies the rows of a star list. Each row is a StarItemViewHolder that receives this adapter,
 * so it can read its entity by position, and the focus listener held at that moment.
 */
package com.dalsaria.cinema.ui.star.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.childstar.StarListEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.star.viewholder.StarItemViewHolder;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class StarListAdapter extends BaseRecyclerAdapter<StarListEntity> {

    private StarItemViewHolder.OnItemFocusListener itemFocusListener;
    private DBHorizontalRecyclerView horizontalView;


    @Override
    @Nullable
    public SeizeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The listener is read only when a holder is built. Call setItemFocusListener before the
        // list creates rows, because holders made earlier keep whatever value was set then,
        // possibly null.
        return new StarItemViewHolder(parent, this, itemFocusListener);
    }

    public void setHorizontalView(DBHorizontalRecyclerView horizontalView) {
        this.horizontalView = horizontalView;
    }

    public void setItemFocusListener(StarItemViewHolder.OnItemFocusListener itemFocusListener) {
        this.itemFocusListener = itemFocusListener;
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }


}
