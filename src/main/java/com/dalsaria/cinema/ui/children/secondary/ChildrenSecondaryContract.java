/*
 * Pairs the presenter's paged search call with the view callback that receives its result;
 * ChildrenSecondaryPresenter and ChildrenSecondaryActivity implement the two sides.
 */
package com.dalsaria.cinema.ui.children.secondary;

import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface ChildrenSecondaryContract {

    interface Presenter extends MvpPresenter {
        void search(String key, String title, int page, int size);
    }

    interface View extends MvpView {
        void showSearchResult(SearchResultResponse searchResultResponse);
    }
}
