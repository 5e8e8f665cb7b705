/*
 * Supplies PickMovieSearchFilmViewHolder cells for a grid of film search results, handing each new
 * holder this adapter and the search listener. It also stores the grid view, the search keyword,
 * an empty view and a loading view. Holders read the grid view and loading view back through the
 * getters when they handle keys, so those should be set before the grid takes input.
 */
package com.dalsaria.cinema.ui.screenhall.pick.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.PickMovieSearchResultResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.search.adapter.SearchFilmAdapter;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class PickMovieSearchAdapter extends BaseRecyclerAdapter<PickMovieSearchResultResponse.PickMovieSearchBean> {
    private SearchFilmAdapter.OnSearchFilmListener searchListener;
    private DBVerticalRecyclerView recyclerView;
    private View emptyView;
    /**
     * Holders move focus here from the top row and on Back or Escape; while it is null those keys
     * fall through to default handling.
     */
    private View loadingView;
    /**
     * Starts as an empty string, so getKeyword returns null only after setKeyword(null).
     */
    private String keyword = "";

    public PickMovieSearchAdapter(SearchFilmAdapter.OnSearchFilmListener searchListener) {
        this.searchListener = searchListener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets this adapter so it can look up its item and the shared views at event
        // time.
        return new PickMovieSearchFilmViewHolder(parent, this, searchListener);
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

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }
}
