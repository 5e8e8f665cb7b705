/*
 * Fetches a user's viewing history page by page and deletes single history entries. Both methods
 * use createUrl with setLegacyApi(false) and setNewApi(true), add their fields and execute into
 * the named response class. They then subscribe on the default scheduler from RxCompatTransformers
 * and compose the inherited responseTransformer. The constructor injects requestCreator, which
 * both methods read.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.HistoryApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

public class HistoryRequest extends ResponseTransformers implements HistoryApi {
    /**
     * Package-private so that HistoryRequestInjector can assign it.
     */
    @Inject
    XRequestCreator requestCreator;

    /**
     * Injection happens here so that the field is set before any method on this object can run.
     */
    public HistoryRequest() {getBllComponent().inject(this);}

    @Override
    public Observable<MyHistoryResponse> getMyHistory(int page, int pageSize) {
        // page and pageSize are sent as the page and page_size fields, without bounds checks.
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/history")).post().setLegacyApi(false).setNewApi(true).setFormat("json").addParameter("page", page)
                .addParameter("page_size", pageSize).execute(MyHistoryResponse.class).subscribeOn(RxCompatTransformers.<MyHistoryResponse>defaultScheduler())
                .compose(this.<MyHistoryResponse>responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> deleteHistory(int tvHistoryId) {
        // The entry id is sent as tv_history_id, and the reply is parsed only as a
        // BaseHttpResponse.
        return requestCreator.createRequest(WebApi.createUrl("/v112/tv/history_del")).post().setLegacyApi(false).setNewApi(true).setFormat("json").addParameter("tv_history_id", tvHistoryId)
                .execute(BaseHttpResponse.class).subscribeOn(RxCompatTransformers.<BaseHttpResponse>defaultScheduler()).compose(this.<BaseHttpResponse>responseTransformer());
    }

}
