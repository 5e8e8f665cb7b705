/*
 * Holds the search result beans and creates one SearchFilmViewHolder per cell, passing itself and
 * the listener to each. The holders read their shared state from the adapter when they bind, gain
 * focus, handle a key or handle a click. That state is the keyword, the tag group, the recycler
 * view and the footer view used as a focus target. The adapter does no event handling itself. Set
 * the tag group before a result can be clicked, because building the click statistics reads
 * regions 0 to 4 from it.
 */
package com.dalsaria.cinema.ui.search.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.search.holder.SearchFilmViewHolder;
import com.dalsaria.cinema.ui.searchtag.region.RegionSelection;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * 搜索结果
 */

public class SearchFilmAdapter extends BaseRecyclerAdapter<SearchResultResponse.SearchResultBean> {
    private DBVerticalRecyclerView recyclerView;
    /**
     * Starts empty and is sent unchanged in the click report until setKeyword is called.
     */
    private String keyword = "";
    private OnSearchFilmListener listener;
    private View headerView;
    private View footerView;

    /**
     * The holder reads region names 0 to 4 as type, sort, tag, area and year when it builds the
     * click tag JSON.
     */
    RegionSelection tagGroup;

    public RegionSelection getTagGroup() {
        return tagGroup;
    }

    public void setTagGroup(RegionSelection tagGroup) {
        this.tagGroup = tagGroup;
    }



    public SearchFilmAdapter(OnSearchFilmListener listener) {
        this.listener = listener;
    }

    @Override
    @Nullable
    public SeizeViewHolder createViewHolder(ViewGroup group, int i) {
        // Every view type gets the same holder, so the view type argument is ignored.
        return new SearchFilmViewHolder(group, this, listener);
    }


    /**
     * Callbacks fired by SearchFilmViewHolder. onRetry fires when a first-row cell gains focus and
     * on back or escape, onSecondRowFocus fires for the second row, and onMiddleRowFocus fires for
     * the row four from the end.
     */
    public interface OnSearchFilmListener {

        void onFilmClick(int position, String keyword, String location);

        void onRetry();

        /**
         * 第二排聚焦时
         */
        void onSecondRowFocus();

        /**
         * 倒数第四排聚焦时
         */
        void onMiddleRowFocus();
    }

    public DBVerticalRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(DBVerticalRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * Focus moves to this view on up from the first row and on back; when it is null, those keys
     * are not consumed.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }
}
