/*
 * Recycler adapter over RegionListBean items that creates a SearchTypeTagViewHolder for every
 * position. Each holder receives this adapter, the parent SearchTypeAdapter and the RegionListener
 * given to the constructor. The first, last and focus indexes and the horizontal recycler view are
 * plain state that other code sets and reads through the accessors. Nothing in this class reads
 * that state itself.
 */
package com.dalsaria.cinema.ui.searchtag.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.searchtag.holder.SearchTypeTagViewHolder;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class RegionAdapter extends BaseRecyclerAdapter<SearchTypeResponse.SearchTypeInfoBean.RegionListBean> {
    /**
     * The three indexes start at 0, and this class changes them only through their setters.
     */
    int firstIndex;
    int lastIndex;
    int focusIndex;
    SearchTypeAdapter parentAdapter;
    RegionListener listener;
    /**
     * Stays null until setRecyclerView is called.
     */
    DBHorizontalRecyclerView recyclerView;

    public DBHorizontalRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(DBHorizontalRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public int getFocusIndex() {
        return focusIndex;
    }

    public void setFocusIndex(int focusIndex) {
        this.focusIndex = focusIndex;
    }

    public RegionAdapter(SearchTypeAdapter adapter, RegionListener listener) {
        this.parentAdapter = adapter;
        this.listener = listener;
    }

    @Nullable
    public SearchTypeTagViewHolder createRegionHolder(ViewGroup parent, int viewType) {
        return new SearchTypeTagViewHolder(parent, this, parentAdapter, listener);
    }

    @Nullable
    @Override
    public SeizeViewHolder createViewHolder(ViewGroup group, int i) {
        return createRegionHolder(group, i);
    }

    /**
     * Passed unchanged to each holder created by this adapter.
     */
    public interface RegionListener {
        /**
         * 分类Item选中处理方法
         */
        void onDeselect(int position);

        /**
         * 判断焦点能够上移
         */
        boolean handleLastRow();

        /**
         * 滚动到指定位置
         */
        void onScrollTo(int position);

    }
}
