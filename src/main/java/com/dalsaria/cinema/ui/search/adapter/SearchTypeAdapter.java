/*
 * Holds region beans for the search type row and creates SearchTypeViewHolder cells that share
 * selection through selectedIndex. A holder that binds a bean flagged as selected records that
 * bean's index here. When another cell gains focus, the holder moves the flag, updates
 * selectedIndex, calls notifyDataSetChanged and tells the OnSearchTypeClickListener.
 * notifyDataSetChanged is overridden so a refresh requested while the recycler view is computing
 * layout is posted to run after that pass.
 */
package com.dalsaria.cinema.ui.search.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.selectfilm.view.Reloadable;
import com.dalsaria.cinema.ui.search.holder.SearchTypeViewHolder;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class SearchTypeAdapter extends BaseRecyclerAdapter<SearchTypeResponse.SearchTypeInfoBean.RegionListBean> {
    private DBVerticalRecyclerView recyclerView;
    /**
     * -1 means no bean has been seen as selected yet, so the focusing holder has no previous flag
     * to clear.
     */
    private int selectedIndex=-1;

    public SearchTypeAdapter(OnSearchTypeClickListener filmAdapter){
        super();
        // The listener is passed to every holder and told the position of each new selection.
        this.filmAdapter = filmAdapter;
    }

    @Override
    @Nullable
    public SeizeViewHolder createViewHolder(ViewGroup group, int i) {
        return createTypeHolder(group, i);
    }


    OnSearchTypeClickListener filmAdapter;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public DBVerticalRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(DBVerticalRecyclerView recyclerView) {
        // Needed for the deferred refresh; without a recycler view, notifyDataSetChanged always
        // runs at once.
        this.recyclerView = recyclerView;
    }

    private View headerView;

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    private View footerView;

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * Reloaded by a holder on DPAD_UP from any type cell.
     */
    Reloadable selectFilmView;

    public Reloadable getSelectFilmView() {
        return selectFilmView;
    }

    public void setSelectFilmView(Reloadable selectFilmView) {
        this.selectFilmView = selectFilmView;
    }

    @Nullable
    public SearchTypeViewHolder createTypeHolder(ViewGroup group, int i) {
        return new SearchTypeViewHolder(group, this, filmAdapter);
    }

    @Override
    public void notifyDataSetChanged() {
        // RecyclerView rejects data-change notifications while it computes layout. A holder's
        // focus change can trigger this refresh during a layout pass, so the call is posted to run
        // after the pass ends.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the base implementation; an unqualified
                    // call would re-enter this override.
                    SearchTypeAdapter.super.notifyDataSetChanged();
                }
            });
        } else {
            super.notifyDataSetChanged();
        }
    }

    /**
     * 选择searchType的点击事件
     **/
    public interface OnSearchTypeClickListener {
        /**
         * 选择一个type
         * @param position
         */
        void onSearchRvTypeClick(int position);

    }


}
