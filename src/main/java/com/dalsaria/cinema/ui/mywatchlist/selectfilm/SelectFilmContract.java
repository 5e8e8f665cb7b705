/*
 * Pairs the select-film presenter and view. The view asks for a page of favourites for a watch
 * list and adds or removes single films. The presenter answers each request through the matching
 * view callback.
 */
package com.dalsaria.cinema.ui.mywatchlist.selectfilm;

import android.support.annotation.Nullable;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyFavouriteResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface SelectFilmContract {

    interface Presenter extends MvpPresenter {
        void loadFavourites(int page, int pageSize, @Nullable int watchListId);
        void addFilm(int watchListId, String filmId);
        void removeFilm(int watchListId, int filmId);
    }

    interface View extends MvpView {
        void showFavourites(MyFavouriteResponse response);
        void onAddResult(BaseHttpResponse response);
        void onRemoveResult(BaseHttpResponse response);
    }
}
