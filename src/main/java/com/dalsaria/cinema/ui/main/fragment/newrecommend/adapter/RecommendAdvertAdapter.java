/*
 * Supplies the horizontal advert row, turning each NavRecommendAdvertBean into an AdvertViewHolder
 * that gets this adapter and the row focus listener when it is created. Holders read the nav, the
 * row position and the focus state listener back through the getters, so these must be set before
 * items are bound or focused.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendRowInfo;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.holder.AdvertViewHolder;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.listener.FocusStateListener;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class RecommendAdvertAdapter extends BaseRecyclerAdapter<RecommendRowInfo.NavRecommendAdvertBean> {

    public DBHorizontalRecyclerView recyclerView;
    private Nav nav;
    private RowFocusListener rowListener;
    private FocusStateListener focusListener;

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    public RowFocusListener getRowListener() {
        return rowListener;
    }

    public void setRowListener(RowFocusListener rowListener) {
        this.rowListener = rowListener;
    }

    /**
     * Holders receive this listener as they are created and keep their own reference, so a later
     * setRowListener does not reach holders that already exist.
     */
    public RecommendAdvertAdapter(DBHorizontalRecyclerView recyclerView, RowFocusListener rowListener) {
        this.recyclerView = recyclerView;
        this.rowListener = rowListener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no adverts there is nothing to show, so null is returned instead of a holder.
        if (getDataSize() == 0) {
            return null;
        }
        return new AdvertViewHolder(parent, this, rowListener);
    }

    public interface RowFocusListener {
        void onRowFocusChanged(int pos, boolean hasFocus);
    }

    /**
     * Index of this row among the page's rows; AdvertViewHolder posts it as the row index and
     * treats 0 as the top row when handling DPAD_UP.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public FocusStateListener getFocusListener() {
        return focusListener;
    }

    public void setFocusListener(FocusStateListener focusListener) {
        this.focusListener = focusListener;
    }
}
