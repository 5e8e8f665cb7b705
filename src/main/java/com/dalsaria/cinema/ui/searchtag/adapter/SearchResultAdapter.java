/*
 * Adapter for the film result grid. Each item gets a SearchTagFilmViewHolder that receives this
 * adapter, the view to focus when up is pressed at the top, and the ResultListener. Holders read
 * the stored vertical recycler view to jump back to the first item on the back key. searchType is
 * only stored and returned here.
 */
package com.dalsaria.cinema.ui.searchtag.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.searchtag.holder.SearchTagFilmViewHolder;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class SearchResultAdapter extends BaseRecyclerAdapter<SearchResultResponse.SearchResultBean> {
    private String searchType;
    private View upView;
    private ResultListener callback;
    /**
     * May stay null. The holders then skip the back-key jump.
     */
    private DBVerticalRecyclerView recyclerView;


    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public SearchResultAdapter(View upView, ResultListener callback) {
        this.upView = upView;
        this.callback = callback;
    }

    @Nullable
    public SearchTagFilmViewHolder createFilmViewHolder(ViewGroup parent, int viewType) {
        return new SearchTagFilmViewHolder(parent, this, upView, callback);
    }

    public DBVerticalRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Nullable
    @Override
    public SeizeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createFilmViewHolder(parent, viewType);
    }

    public void setRecyclerView(DBVerticalRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Called from SearchTagFilmViewHolder: onItemSelected on click, onFirstRow, onLastRow and
     * onEdgeChanged on focus gain, and onBottomReached when focus enters a band near the end.
     */
    public interface ResultListener {
        void onItemSelected(int position);

        void onEdgeChanged(boolean b);

        void onFirstRow();

        void onLastRow();

        void onBottomReached();
    }
}
