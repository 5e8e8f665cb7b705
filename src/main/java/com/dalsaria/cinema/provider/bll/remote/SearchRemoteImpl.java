/*
 * Wraps the search endpoints: keyword search with an optional tag action, the search-tag and
 * search-link lists, a recommended-tv list, and a movie-hall title search. Every method builds its
 * request through the injected request creator on the new API with caching off. It parses the body
 * into its own response class, subscribes on the default scheduler and applies the shared response
 * transformer. Several calls read the children-mode preference at call time and send it as
 * app_mode. The same arguments can therefore yield different requests after that setting changes.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.SearchApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.PickMovieSearchResultResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendTvResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchLinkResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import javax.inject.Inject;

import io.reactivex.Observable;

public class SearchRemoteImpl extends ResponseTransformers implements SearchApi {

    public static final String TAG = "be";

    @Inject
    XRequestCreator requestCreator;

    public SearchRemoteImpl() {
        // Injects requestCreator; each request method depends on it being set.
        getBllComponent().inject(this);
    }


    @Override
    public Observable<SearchResultResponse> requestSearch(String searchKey, String selectTag, int page, int pageSize) {
        // A GET on the search path. Numbers are sent as strings, so page 3 becomes "3". app_mode
        // is "1" when SpUtil.isChildrenMode() is true at the moment of the call, otherwise "0".
        return requestCreator
                .createRequest(WebApi.createUrl("/v112/tv/search"))
                .get()
                .setCacheable(false)
                .setUseNewApi(true)
                .addParameter("search_key", searchKey)
                .addParameter("select_tag", selectTag)
                .addParameter("page", "" + page)
                .addParameter("page_size", "" + pageSize)
                .addParameter("app_mode", SpUtil.isChildrenMode() ? "1" : "0")
                .observe(SearchResultResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<SearchResultResponse> requestSearchResultByTag(String searchKey, String selectTag, String action, int page, int pageSize) {
        // With no action the plain search is used, so the request never carries an empty action
        // parameter. Otherwise the parameters match requestSearch plus action.
        if (FormatUtil.isEmpty(action)) {
            return requestSearch(searchKey, selectTag, page, pageSize);
        }
       // action goes in after page_size and before app_mode. The path, method and caching flags
       // match requestSearch, so both variants reach the same endpoint.
       return requestCreator
                .createRequest(WebApi.createUrl("/v112/tv/search"))
                .get()
                .setCacheable(false)
                .setUseNewApi(true)
                .addParameter("search_key", searchKey)
                .addParameter("select_tag", selectTag)
                .addParameter("page", "" + page)
                .addParameter("page_size", "" + pageSize)
                .addParameter("action",action)
                .addParameter("app_mode", SpUtil.isChildrenMode() ? "1" : "0")
                .observe(SearchResultResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<SearchTypeResponse> requestSearchTypes() {
        // Only app_mode is sent, so two calls differ only if the children-mode setting changed
        // between them.
        return requestCreator
                .createRequest(WebApi.createUrl("/v125/tv/search_tag"))
                .get()
                .setCacheable(false)
                .setUseNewApi(true)
                .addParameter("app_mode", SpUtil.isChildrenMode() ? "1" : "0")
                .observe(SearchTypeResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<SearchLinkResponse> requestSearchLinks() {
        // Takes no parameters and, unlike requestSearchTypes, sends no app_mode.
        return requestCreator
                .createRequest(WebApi.createUrl("/v106/recommend/search_tag"))
                .get()
                .setCacheable(false)
                .setUseNewApi(true)
                .observe(SearchLinkResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<RecommendTvResponse> requestRecommendTv() {
        // The only POST in this class; it sends JSON with no parameters added.
        return requestCreator
                .createRequest(WebApi.createUrl("/v106/recommend/search_tv"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .setContentType("json")
                .observe(RecommendTvResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<PickMovieSearchResultResponse> searchPickMovies(String searchKey, int page, int pageSize) {
        // Sends search_key with stringified page and page_size, but no select_tag or app_mode, on
        // the movie-hall search path.
        return requestCreator
                .createRequest(WebApi.createUrl("/v110/movie_hall/tv_search"))
                .get()
                .setCacheable(false)
                .setUseNewApi(true)
                .addParameter("search_key", searchKey)
                .addParameter("page", "" + page)
                .addParameter("page_size", "" + pageSize)
                .observe(PickMovieSearchResultResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
