package com.dalsaria.cinema.ui.moviedetail.commentlist.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.ui.moviedetail.listener.NavigationListener;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * The comment list's rows: the detail's comment rows stacked in a vertical list, where a row's
 * down key moves focus to the row below.
 */
public class MovieDetailCommentAdapter extends com.dalsaria.cinema.ui.moviedetail.adapter.MovieDetailCommentAdapter {
    private ViewGroup list;

    public MovieDetailCommentAdapter() {
        super(null);
    }

    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        list = parent;
        return super.onCreateViewHolder(parent, viewType);
    }

    private final NavigationListener downToNext = new NavigationListener() {
        @Override
        public void onPrimary() {
        }

        @Override
        public void onMove(int position, int select) {
            View focused = list.findFocus();
            View next = focused == null ? null : focused.focusSearch(View.FOCUS_DOWN);
            if (next != null) {
                next.requestFocus();
            }
        }
    };

    @Override
    public NavigationListener getPresenter() {
        return downToNext;
    }
}
