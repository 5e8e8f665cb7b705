/*
 * Talks to the favourites endpoints: one paged list query, plus calls that add films to a list and
 * remove one film from it by id. Each method uses the injected request creator to build a JSON
 * POST with its parameters. It then parses the body into the given response class, subscribes on
 * the default scheduler and applies the shared response transformer. The list query targets the
 * new API without caching. The add and remove calls use the older URL builder with caching
 * switched on.
 */
package com.dalsaria.cinema.provider.bll.remote;

import android.support.annotation.Nullable;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.FavouriteApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyFavouriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import javax.inject.Inject;

import io.reactivex.Observable;

public class FavouriteRemoteImpl extends ResponseTransformers implements FavouriteApi {

    @Inject
    XRequestCreator requestCreator;

    public FavouriteRemoteImpl() {
        // Injection must finish here because every request method below dereferences
        // requestCreator.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<MyFavouriteResponse> requestFavourites(int page, int pageSize, @Nullable int tvlistId) {
      // page, page_size and tvlist_id go in as ints, unlike the stringified values that the GET
      // calls in this package send.
      return requestCreator.createRequest(WebApi.createUrl("/v105/tvlist/enjoy_list"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .setContentType("json")
                .addParameter("page", page)
                .addParameter("page_size", pageSize)
                .addParameter("tvlist_id",tvlistId)
                .observe(MyFavouriteResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> requestAddFilm(int tvlistId, String tvIds) {
        // tvIds is passed through as one string, so joining several ids into it is left to the
        // caller.
        return requestCreator
                .createRequest(WebApi.createUrlOld("/v100/tvlist/list_add_tvs"))
                .post()
                .setCacheable(true)
                .setContentType("json")
                .addParameter("tvlist_id",tvlistId)
                .addParameter("tv_ids",tvIds)
                .observe(MyFavouriteResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());

    }

    @Override
    public Observable<BaseHttpResponse> requestRemoveFilm(int tvlistId, int tvId) {
        // Same old endpoint family as requestAddFilm. Removes a single tv, by id, from the given
        // list.
        return requestCreator
                .createRequest(WebApi.createUrlOld("/v100/tvlist/delete_list_tv"))
                .post()
                .setContentType("json")
                .setCacheable(true)
                .addParameter("tvlist_id",tvlistId)
                .addParameter("tv_id",tvId)
                .observe(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
