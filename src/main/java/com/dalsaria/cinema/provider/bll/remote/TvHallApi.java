/*
 * Makes the TV-hall program calls as Observables: listing programs, reading a program's viewing
 * info, reading and posting viewing history, and listing what is playing for a program type. Every
 * request is a POST to a createUrlOld endpoint with common parameters on and no encryption call.
 * Each is subscribed on the default scheduler and passed through the inherited
 * responseTransformer. The constructor injects requestCreator first, since every method uses it.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.CurrentPlayingListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvShowResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvhallHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvhallProgramResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvhistoryPostResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import javax.inject.Inject;

import org.json.JSONArray;

import io.reactivex.Observable;

public class TvHallApi extends ResponseTransformers implements com.dalsaria.cinema.provider.bll.repository.TvApi {
    @Inject
    XRequestCreator requestCreator;

    public TvHallApi() {
        // If injection were skipped, requestCreator would stay null and each method would throw
        // when it dereferences it.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<TvhallProgramResponse> getTvhallPrograms() {
        // This is the only call here without setBodyFormat, so its body format is whatever the
        // request defaults to.
        return requestCreator.createRequest(WebApi.createUrlOld("/v103/tvhall/program_list"))
                .post()
                .setCommonParamsEnabled(true)
                .observe(TvhallProgramResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<TvShowResponse> getTvShow(int id) {
        // id is sent as the int field tvhall_program_id.
        return requestCreator.createRequest(WebApi.createUrlOld("/v103/tvhall/program_viewing_info"))
                .post()
                .setBodyFormat("json")
                .addParameter("tvhall_program_id", id)
                .setCommonParamsEnabled(true)
                .observe(TvShowResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<TvhallHistoryResponse> getTvhallHistory() {
        // Adds no fields of its own; no filter or paging value is passed.
        return requestCreator.createRequest(WebApi.createUrlOld("/v103/tvhall/program_history"))
                .post()
                .setBodyFormat("json")
                .setCommonParamsEnabled(true)
                .observe(TvhallHistoryResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<CurrentPlayingListResponse> getCurrentPlayingList(int typeId) {
        // typeId is sent unchanged as tvhall_program_type_id; nothing here checks its value.
        return requestCreator.createRequest(WebApi.createUrlOld("/v103/tvhall/program_type_viewing_list"))
                .post()
                .setBodyFormat("json")
                .addParameter("tvhall_program_type_id", typeId)
                .setCommonParamsEnabled(true)
                .observe(CurrentPlayingListResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }


    @Override
    public Observable<TvhistoryPostResponse> postTvHistory(JSONArray histories) {
        // The whole JSONArray goes in as a single parameter under the key historys. An empty array
        // is still sent, since nothing here checks its length.
        return requestCreator.createRequest(WebApi.createUrlOld("/v103/tvhall/create_program_history"))
                .post()
                .setBodyFormat("json")
                .addParameter("historys", histories)
                .setCommonParamsEnabled(true)
                .observe(TvhistoryPostResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());

    }
}
