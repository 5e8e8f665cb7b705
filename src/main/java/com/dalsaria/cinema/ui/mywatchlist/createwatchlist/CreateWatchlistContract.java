/*
 * Declares the contract between the watchlist screen's presenter and its view. Each Presenter call
 * starts one request keyed by a watchlist id, and the matching FilmListListener callback receives
 * that request's response, which is how CreateWatchlistPresenter pairs all six.
 */
package com.dalsaria.cinema.ui.mywatchlist.createwatchlist;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistFilmsListResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface CreateWatchlistContract {

  interface Presenter extends MvpPresenter {

    void loadWatchlistDetail(int key);

    /**
     * pageNum and filmPageLeng are passed unchanged to the repository's page query, and the
     * presenter does not check their range.
     */
    void loadWatchlistFilms(int key, int pageNum, int filmPageLeng);

    void shareWatchlist(int key, int isShare);

    void deleteWatchlist(int key);

    void deleteWatchlistFilm(int key, int itemId);

    void deleteWatchlistAllFilms(int key);
  }

  interface FilmListListener extends MvpView {

    void onWatchlistDetailLoaded(WatchlistDetailResponse result);

    void onWatchlistFilmsLoaded(WatchlistFilmsListResponse result);

    void onShareWatchlistResult(BaseHttpResponse result);

    void onDeleteWatchlistResult(BaseHttpResponse result);

    void onDeleteFilmResult(BaseHttpResponse result);

    void onDeleteAllFilmsResult(BaseHttpResponse result);
  }
}
