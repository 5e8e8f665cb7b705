/*
 * Declares the two sides of the movie search. The view receives a whole result response, and the
 * presenter searches by keyword with a start value and a limit.
 */
package com.dalsaria.cinema.ui.screenhall.pick;

import com.dalsaria.cinema.provider.dal.net.http.response.PickMovieSearchResultResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public class PickMovieContract {
    interface SearchView extends MvpView {
        void showSearchResult(PickMovieSearchResultResponse response);
    }

    interface SearchPresenter extends MvpPresenter {
        void searchMovies(String key, int start, int limit);
    }
}
