/*
 * Adapter for the movie-detail moment rows, holding state that each MovieDetailMomentViewHolder
 * reads back through the getters. The presenter is called on D-pad up, the expanded flag lets a
 * logged-in non-VIP user open a moment whose is_vip is not 0, and selectedId goes into the click
 * report.
 */
package com.dalsaria.cinema.ui.moviedetail.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.moment.vm.MovieDetailMomentVM;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.moviedetail.listener.NavigationListener;
import com.dalsaria.cinema.ui.moviedetail.recommend.MovieDetailMomentViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class MovieDetailMomentAdapter extends BaseRecyclerAdapter<MovieDetailMomentVM> {
    private NavigationListener presenter;
    private String selectedId;
    private boolean expanded;
    /**
     * Only stored and returned here; each holder keeps its own bound sub-position for the detail
     * route.
     */
    private int position;

    public MovieDetailMomentAdapter(NavigationListener presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieDetailMomentViewHolder(parent, this);
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public NavigationListener getPresenter() {
        return presenter;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
