package com.dalsaria.cinema.ui.main.fragment.searchfilm;

import com.dalsaria.cinema.provider.dal.net.http.response.SearchLinkResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

/**
 * Each load method on Presenter delivers its result to the matching show method on View.
 */
public interface SearchFilmContract {

    interface View extends MvpView {
        void showSearchTypes(SearchTypeResponse response);

        void showSearchLinks(SearchLinkResponse response);
    }

    interface Presenter extends MvpPresenter {
        void loadSearchTypes();

        void loadSearchLinks();
    }

}
