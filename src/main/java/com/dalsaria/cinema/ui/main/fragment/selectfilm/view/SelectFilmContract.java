/*
 * Groups the presenter and view interfaces of the search screen. The presenter is asked to run a
 * search, load search types or load recommendations. The view receives each kind of response
 * through its matching show method.
 */
package com.dalsaria.cinema.ui.main.fragment.selectfilm.view;

import com.dalsaria.cinema.provider.dal.net.http.response.RecommendTvResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public class SelectFilmContract {

    interface SelectFilmPresenterContract extends MvpPresenter {
        /**
         * Takes a code and a name, plus a page number and a page size for paging the results.
         */
        void search(String code, String name,int page,int size);

        void loadSearchType();

        void loadRecommend();
    }

    /**
     * Each show method takes the response type that belongs to the matching presenter call.
     */
    interface SelectFilmViewContract extends MvpView {

        void showSearchType(SearchTypeResponse searchTypeEntity);

        void showSearchResult(SearchResultResponse searchResultEntity);

        void showRecommend(RecommendTvResponse recommendTvEntity);
    }

}
