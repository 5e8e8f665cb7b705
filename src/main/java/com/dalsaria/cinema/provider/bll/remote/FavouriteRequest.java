/*
 * Sends the server calls behind a user's favourites list: paging through it, removing one title,
 * clearing all of it, and changing a list's share flag. Each public method builds a POST through
 * the injected XRequestCreator and runs it with execute, naming the response class to parse into.
 * It then moves subscription onto the default scheduler from RxCompatTransformers and passes the
 * stream through the inherited responseTransformer. The constructor has to inject first, since
 * every method reads requestCreator.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.FavoriteApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyFavouriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

public class FavouriteRequest extends ResponseTransformers implements FavoriteApi {
    /**
     * Set by the injection in the constructor; it is package-private so that
     * FavouriteRequestInjector in the same package can assign it.
     */
    @Inject
    XRequestCreator requestCreator;

    public FavouriteRequest() {
        getBllComponent().inject(this);
    }

    @Override
    public Observable<MyFavouriteResponse> getMyFavorites(int page, int pageSize) {
        // This is the only method here that uses createUrl with setNewApi(true); the other three
        // use createUrlOld with setLegacyApi(true). page and pageSize are sent as the page and
        // page_size fields.
        return requestCreator.createRequest(WebApi.createUrl("/v105/tvlist/enjoy_list")).post().setLegacyApi(false).setNewApi(true).setFormat("json")
                .addParameter("page", page).addParameter("page_size", pageSize).execute(MyFavouriteResponse.class).subscribeOn(RxCompatTransformers.<MyFavouriteResponse>defaultScheduler()).compose(this.<MyFavouriteResponse>responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> deleteFavorite(int tvId) {
        // Only the title id is sent, as tv_id, and the reply is read as a plain BaseHttpResponse.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/delete_my_enjoy")).post().setLegacyApi(true).setFormat("json")
                .addParameter("tv_id", tvId).execute(BaseHttpResponse.class).subscribeOn(RxCompatTransformers.<BaseHttpResponse>defaultScheduler()).compose(this.<BaseHttpResponse>responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> clearFavorites() {
        // Carries no parameters at all, only the endpoint and the format settings.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/clear_my_enjoy")).post().setLegacyApi(true).setFormat("json")
                .execute(BaseHttpResponse.class).subscribeOn(RxCompatTransformers.<BaseHttpResponse>defaultScheduler()).compose(this.<BaseHttpResponse>responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> updateFavorite(int tvlistId, int isShare) {
        // tvlistId and isShare go out unchanged as tvlist_id and is_share, with no range check on
        // either int.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/list_share")).post().setLegacyApi(true).setFormat("json").setLegacyApi(true).addParameter("tvlist_id", tvlistId)
                .addParameter("is_share", isShare).execute(BaseHttpResponse.class).subscribeOn(RxCompatTransformers.<BaseHttpResponse>defaultScheduler()).compose(this.<BaseHttpResponse>responseTransformer());
    }

}
