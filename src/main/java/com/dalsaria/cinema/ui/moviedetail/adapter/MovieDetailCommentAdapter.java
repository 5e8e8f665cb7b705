/*
 * Adapter for the movie-detail comment rows that holds state shared by its rows. It creates each
 * MovieDetailCommentViewHolder with itself, and the holder then reads its item through getItem,
 * its key target through getPresenter, the expanded flag through isExpanded and the selectedId it
 * adds to click reports.
 */
package com.dalsaria.cinema.ui.moviedetail.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.comment.vm.MovieDetailCommentVM;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.moviedetail.listener.NavigationListener;
import com.dalsaria.cinema.ui.moviedetail.recommend.MovieDetailCommentViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class MovieDetailCommentAdapter extends BaseRecyclerAdapter<MovieDetailCommentVM> {

    private NavigationListener presenter;
    /**
     * Sent as the last argument of the view-comments stat report; null until setSelectedId is
     * called.
     */
    private String selectedId;
    private boolean expanded;

    public MovieDetailCommentAdapter(NavigationListener presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieDetailCommentViewHolder(parent, this);
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public NavigationListener getPresenter() {
        return presenter;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
