/*
 * MVP contract for the all-comments screen: the presenter loads one page of a watchlist's
 * comments, and the view receives the response in showCommentList.
 */
package com.dalsaria.cinema.ui.watchlistdetail;

import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistCommentListResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface AllCommentsContract {

    interface CommentsView extends MvpView {
        void showCommentList(WatchlistCommentListResponse watchListCommentListResponse);
    }

    interface CommentsPresenter extends MvpPresenter {
        void loadCommentList(int tvListId, int currentPage, int pageSize);
    }

}
