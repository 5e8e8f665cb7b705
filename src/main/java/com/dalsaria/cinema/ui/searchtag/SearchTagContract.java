/*
 * Declares the two sides of the tag search screen: a view that renders the search types with their
 * tags and the film results, and a presenter that loads types and runs searches by type or by tag.
 * Both interfaces are package-private, so only types in this package can implement or use them.
 */
package com.dalsaria.cinema.ui.searchtag;

import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

/**
 *    搜索契约类
 */
public class SearchTagContract {

    interface View extends MvpView {

        /**
         * 展示搜索类型和标签
         */
        void showSearchTypes(SearchTypeResponse response);

        /**
         * 展示搜索结果
         */
        void showSearchResults(SearchResultResponse response);

    }

    interface Presenter extends MvpPresenter {

        /**
         * 查询搜索类型
         */
        void loadSearchTypes();

        /**
         * 根据类型搜索影片
         */
        void searchFilms(String typeId, String sortType, int page, int num);

        /**
         * 根据标签搜索
         */
        void searchFilmsByTag(String typeId, String sortType, String tagId, int page, int num);
    }
}
