/*
 * Backs the vertical list of recommendation rows, creating one RecommendRowViewHolder per
 * RecommendInfoRomVm and passing this adapter into each holder. Besides the data, it carries
 * row-wide state that holders can reach through the getters: a selected flag, an attached flag,
 * the nav, the listener for today items and the row index listener. Item count and the handling of
 * removed or moved items are left to BaseRecyclerAdapter unchanged.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.holder.RecommendRowViewHolder;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.listener.RowIndexListener;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.vm.RecommendInfoRomVm;
import com.dalsaria.cinema.util.statistics.Nav;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class RecommendInfoAdapter extends BaseRecyclerAdapter<RecommendInfoRomVm> {

    boolean selected = false;
    private Nav nav;
    RecommendTodayAdapter.TodayItemListener todayListener;
    private RowIndexListener rowIndexListener;
    private boolean attached;

    public RowIndexListener getRowIndexListener() {
        return rowIndexListener;
    }

    public void setRowIndexListener(RowIndexListener rowIndexListener) {
        this.rowIndexListener = rowIndexListener;
    }

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns the base count as is, so this list ends with its data, unlike RecommendTodayAdapter,
     * whose count can be unbounded.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public RecommendTodayAdapter.TodayItemListener getTodayListener() {
        return todayListener;
    }

    public void setTodayListener(RecommendTodayAdapter.TodayItemListener todayListener) {
        this.todayListener = todayListener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same kind of holder; viewType is not consulted.
        return new RecommendRowViewHolder(parent, this);
    }

    public boolean isAttached() {
        return attached;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    @Override
    public void onItemRemoved(int position) {
        super.onItemRemoved(position);
    }

    @Override
    public void onItemMoved(int position) {
        super.onItemMoved(position);
    }
}
