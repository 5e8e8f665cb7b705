/*
 * Recycler adapter over favourite entries that builds each holder with the adapter itself and the
 * current selection listener, so a holder can read its item back and report selection changes.
 */
package com.dalsaria.cinema.ui.mywatchlist.selectfilm.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.MyFavouriteEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.ArrayList;

public class FilmSelectAdapter extends BaseRecyclerAdapter<MyFavouriteEntity.TvlistDataBean> {

    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    private SelectionListener listener;

    @Override
    @Nullable
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilmSelectViewHolder(parent, this, listener);
    }

    /**
     * Set this before the list creates holders, because each holder copies the listener when it is
     * built and later calls here do not reach existing holders.
     */
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onSelectionChanged(boolean isSelected, int id);
    }
}
