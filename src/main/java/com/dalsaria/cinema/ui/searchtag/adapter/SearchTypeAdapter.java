/*
 * Adapter for the list of search types, with each item shown by a SearchTypeViewHolder that
 * receives this adapter. It keeps a selected view and a selected position as state that holders
 * can read and set through the accessors. The TypeClickListener is exposed through getListener
 * instead of being passed to each holder.
 */
package com.dalsaria.cinema.ui.searchtag.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.searchtag.holder.SearchTypeViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class SearchTypeAdapter extends BaseRecyclerAdapter<SearchTypeResponse.SearchTypeInfoBean> {
    View selectedView;
    /**
     * Stays -1 until a position is set, a value outside any valid adapter position.
     */
    int selectedPosition = -1;
    TypeClickListener listener;

    public SearchTypeAdapter(TypeClickListener listener) {
        this.listener = listener;
    }

    public View getSelectedView() {
        return selectedView;
    }

    public void setSelectedView(View selectedView) {
        this.selectedView = selectedView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public TypeClickListener getListener() {
        return listener;
    }


    @Nullable
    @Override
    public SeizeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SearchTypeViewHolder(parent, this);
    }

    public interface TypeClickListener {
        void onSearchRvTypeClick(int position, SearchTypeResponse.SearchTypeInfoBean.RegionListBean item);

    }

}
