/*
 * MVP contract for the watchlist detail screen. The actions side requests the detail, comments,
 * films, recommendations, follow changes, and adding or removing a film. In
 * WatchlistDetailPresenter each action answers through one matching view callback. onFilmRemoved
 * receives only the film id rather than a response, and showError receives a message string.
 */
package com.dalsaria.cinema.ui.watchlistdetail;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendSearchResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistCommentListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistFilmsListResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface WatchlistDetailContract {

    interface WatchlistDetailView extends MvpView {
        void showWatchlistDetail(WatchlistDetailResponse response);

        void showComments(WatchlistCommentListResponse watchlistCommentListResponse);

        void onCollectSuccess(BaseHttpResponse baseHttpResponse);

        void onUncollectSuccess(BaseHttpResponse baseHttpResponse);

        void onFilmAdded(BaseHttpResponse baseHttpResponse);

        void showWatchlistFilms(WatchlistFilmsListResponse filmsListResponse);

        void showError(String message);

        void showRecommendFilms(RecommendSearchResponse recommendSearchResponse);

        void onFilmRemoved(int filmId);
    }

    interface WatchlistDetailActions extends MvpPresenter {
        /**
         * Paired with showWatchlistDetail; loadComments pairs with showComments and
         * loadWatchlistFilms with showWatchlistFilms.
         */
        void loadWatchlistDetail(int tvListId);

        /**
         * Paging is left to the caller: it passes both the page number and the page size on each
         * call.
         */
        void loadComments(int tvListId, int currentPage, int pageSize);

        void collectWatchlist(int tvListId);

        void uncollectWatchlist(int tvListId);

        void addFilmToWatchlist(int filmId, int tvListId);

        void loadWatchlistFilms(int tvListId, int currentPage, int pageSize);

        /**
         * Recommendations are requested by category and page number only, with no page size,
         * unlike comments and films.
         */
        void loadRecommendFilms(int categoryId, int currentPage);

        /**
         * The film id comes before the watchlist id, the same order used by addFilmToWatchlist.
         */
        void removeFilmFromWatchlist(int filmId, int tvListId);
    }

}
