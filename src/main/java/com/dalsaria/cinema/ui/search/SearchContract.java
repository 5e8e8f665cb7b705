/*
 * Defines the two sides of the search screen. The presenter starts three independent loads: search
 * types, a paged search and recommendations. The view receives each result through a matching show
 * method.
 */
package com.dalsaria.cinema.ui.search;

import com.dalsaria.cinema.provider.dal.net.http.response.RecommendTvResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public class SearchContract {
    interface View extends MvpView {

        void showSearchTypes(SearchTypeResponse searchTypeEntity);

        void showSearchResult(SearchResultResponse searchResultResponse);

        void showRecommendTv(RecommendTvResponse searchRecommendTvEntity);
    }

    interface Presenter extends MvpPresenter {

        void loadSearchTypes();

        /**
         * SearchPresenter passes all four arguments unchanged to SearchApi.requestSearch, so their
         * meaning and valid ranges are set there.
         */
        void search(String name, String type, int user, int page);

        void loadRecommendTv();
    }
}
