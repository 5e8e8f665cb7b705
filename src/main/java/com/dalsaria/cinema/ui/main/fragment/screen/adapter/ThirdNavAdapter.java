/*
 * Backs the third navigation level with show view entries through ThirdNavViewHolder. It holds a
 * selectable flag, a selected index, and the listener and recycler view that the holders reach
 * through it.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ShowDetailEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class ThirdNavAdapter extends BaseRecyclerAdapter<ShowDetailEntity.ViewInfoBean> {

    /**
     * False until a caller enables it; the adapter itself only stores it.
     */
    private boolean selectable = false;
    private NavListener listener;



    /**
     * Starts at 0 because it has no initializer, unlike the -1 start in the other navigation
     * adapters.
     */
    private int selectedIndex;
    public RecyclerView recyclerView;

    public ThirdNavAdapter(RecyclerView recyclerView, NavListener listener) {
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThirdNavViewHolder(parent, this);
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public NavListener getListener() {
        return listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
