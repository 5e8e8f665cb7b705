/*
 * Adapter for a row of navigation tabs: it creates a TabViewHolder per item and passes itself in,
 * so each holder can read items, report events to the shared TabListener and read or write the
 * selected and focused positions. Both positions start at -1, meaning no tab, and are changed only
 * through the setters, which the holders call on focus and key events. The stored RecyclerView is
 * only kept and returned here.
 */
package com.dalsaria.cinema.ui.main.tab;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavSecondBean;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class NavTabAdapter extends BaseRecyclerAdapter<NavSecondBean> {
    private TabListener listener;

    private int selectedPosition = -1;
    private int focusedPosition = -1;
    RecyclerView recyclerView;

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(parent, this);
    }

    public TabListener getListener() {
        return listener;
    }

    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    public void setFocusedPosition(int focusedPosition) {
        this.focusedPosition = focusedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Callbacks raised by the holders; onTabFocused and onTabClicked receive the SeizePosition sub
     * position, onTabKeyDown the position saved at bind.
     */
    public static interface TabListener {
        void onTabFocused(int pos);

        void onTabClicked(int pos);

        void onTabsRefreshed();

        void onTabKeyDown(int pos);

        void onTabReleased();
    }
}
