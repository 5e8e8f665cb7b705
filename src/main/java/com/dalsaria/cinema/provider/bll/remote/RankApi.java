/*
 * Issues the ranking web calls and returns each as an Observable built by the injected
 * XRequestCreator. Six methods target createUrlOld endpoints as JSON POSTs with common parameters
 * on. getRankMenu and getRankByMenu use createUrl endpoints with encryption on and differing
 * common-parameter settings. Every chain is subscribed on the default scheduler and passed through
 * the inherited responseTransformer, and getRankMenu then prunes hidden menu entries.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.entity.rank.menu.RankMenuEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.common.AddFavoriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.CancelFavoriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.ScoreResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.rank.RankCommonResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.rank.RankMenuResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

public class RankApi extends ResponseTransformers implements com.dalsaria.cinema.provider.bll.repository.RankApi {
    public static final String TAG = "aw";
    @Inject
    XRequestCreator requestCreator;

    /**
     * Injection runs here, so requestCreator is set before any request method can be called;
     * construction needs getBllComponent to return a usable component.
     */
    public RankApi() {
        getBllComponent().inject(this);
    }

    @Override
    public Observable<RankCommonResponse> getRankList() {
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/praise_ranking"))
                .post()
                .setCommonParamsEnabled(true)
                .setBodyFormat("json")
                .observe(RankCommonResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<RankCommonResponse> getRankHot() {
        // Requests the new_ranking path; getRankNew requests best_ranking, and getRankList
        // requests praise_ranking.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/new_ranking"))
                .post()
                .setCommonParamsEnabled(true)
                .setBodyFormat("json")
                .observe(RankCommonResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<RankCommonResponse> getRankNew() {
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/best_ranking"))
                .post()
                .setCommonParamsEnabled(true)
                .setBodyFormat("json")
                .observe(RankCommonResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * tvId is sent as the int field tv_id. Add and cancel share this shape and differ only in path
     * and response type.
     */
    @Override
    public Observable<AddFavoriteResponse> addRankFavorite(int tvId) {
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/enjoy_tv_add"))
                .post()
                .setCommonParamsEnabled(true)
                .setBodyFormat("json")
                .addParameter("tv_id", tvId)
                .observe(AddFavoriteResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<CancelFavoriteResponse> cancelRankFavorite(int tvId) {
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/delete_my_enjoy"))
                .post()
                .setCommonParamsEnabled(true)
                .setBodyFormat("json")
                .addParameter("tv_id", tvId)
                .observe(CancelFavoriteResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<ScoreResponse> scoreRank(int tvId, int num) {
        // Sends tvId and num as tv_id and num; no bounds are applied to num here, so any int is
        // forwarded.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/detail_star"))
                .post()
                .setCommonParamsEnabled(true)
                .setBodyFormat("json")
                .addParameter("tv_id", tvId)
                .addParameter("num", num)
                .observe(ScoreResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<RankMenuResponse> getRankMenu() {
        // Uses GET with no body format, unlike the POSTs around it. map runs after
        // responseTransformer, so the filter sees only what that transformer lets through.
        return requestCreator.createRequest(WebApi.createUrl("/v107/ranking/type_list"))
                .get()
                .setCommonParamsEnabled(true)
                .setEncryptEnabled(true)
                .observe(RankMenuResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(RankApi::filterVisibleMenus);
    }

    // Keeps only the menu entries flagged as shown.
    private static RankMenuResponse filterVisibleMenus(RankMenuResponse response) throws Exception {
        // A null response or null data list falls through to return null. In RxJava 2 a null from
        // a map function reaches the subscriber as a NullPointerException error instead of an
        // item.
        if (response != null && response.getData() != null) {
            List<RankMenuEntity> entities = new LinkedList<>();
            for (RankMenuEntity entity : response.getData()) {
                // Only the exact value 1 counts as shown, so 0 or 2 drops the entry. For data with
                // is_show values 1, 0, 1, the first and third entries are kept in their original
                // order. A null entry would throw here.
                if (entity.getIs_show() == 1) {
                    entities.add(entity);
                }
            }
            // The response is changed in place and the same object is returned, so the filtered
            // list replaces the server's list for anything holding that response.
            response.setData(entities);
            return response;
        }
        return null;
    }

    @Override
    public Observable<RankCommonResponse> getRankByMenu(int id) {
        // The menu id goes out as ranking_type_id. This call turns common parameters off, the
        // opposite of getRankMenu.
        return requestCreator.createRequest(WebApi.createUrl("/v107/ranking/list"))
                .post()
                .setCommonParamsEnabled(false)
                .setEncryptEnabled(true)
                .setBodyFormat("json")
                .addParameter("ranking_type_id", id)
                .observe(RankCommonResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
