package com.dalsaria.cinema.ui.moviedetail.commentlist;

import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.comment.vm.MovieDetailCommentVM;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

/**
 * All comments of a film, page after page.
 */
public interface MovieDetailCommentContract {

    interface MovieDetailCommentView extends MvpView {
        /**
         * The comments loaded so far; isRefresh on the first page; page is the page just loaded,
         * count all comments of the film, pageCount its pages.
         */
        void onRequestComments(List<MovieDetailCommentVM> comments, boolean isRefresh, int page, int count, int pageCount);
    }
}
