/*
 * Adapter for the movie-detail recommend rows; it creates each MovieDetailRecommendViewHolder with
 * itself, so the holder can reach the two listeners given at construction and the selectedId set
 * by the owner through the getters.
 */
package com.dalsaria.cinema.ui.moviedetail.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.recommend.vm.MovieDetailRecommendVM;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.moviedetail.listener.ActionListener;
import com.dalsaria.cinema.ui.moviedetail.listener.PositionListener;
import com.dalsaria.cinema.ui.moviedetail.recommend.MovieDetailRecommendViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class MovieDetailRecommendAdapter extends BaseRecyclerAdapter<MovieDetailRecommendVM> {
    private ActionListener presenter;
    /**
     * Kept apart from presenter: a PositionListener receives an int position, while the
     * ActionListener callback takes no arguments.
     */
    private PositionListener commentListener;
    /**
     * Null until setSelectedId is called; the adapter only stores it.
     */
    private String selectedId;

    public MovieDetailRecommendAdapter(ActionListener presenter, PositionListener commentListener) {
        this.presenter = presenter;
        this.commentListener = commentListener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieDetailRecommendViewHolder(parent, this);
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public ActionListener getPresenter() {
        return presenter;
    }

    public PositionListener getCommentListener() {
        return commentListener;
    }
}
