/*
 * Issues the user-asset requests behind TicketApi: viewing tickets and their use, single
 * purchases, short-video history, coupons, movie hall coupons, and the main feature of a drama.
 * Each method builds a POST with createUrl, turns common params off and headers on, sets the JSON
 * format and adds its own parameters. It then parses the reply into its response type, subscribes
 * on the default scheduler and applies responseTransformer(). The only state the methods share is
 * the injected requestCreator, so they are independent of one another and of call order.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.TicketApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CinemaCouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.ShortVideoHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.SingleBuyResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.TicketActiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.TicketResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UserAssetApi extends ResponseTransformers implements TicketApi {
    @Inject
    XRequestCreator requestCreator;

    public UserAssetApi() {
        // Every request method below dereferences requestCreator, and only this injection sets it.
        getBllComponent().inject(this);
    }

    // a status or statusExt of -1 leaves that filter out of the request
    @Override
    public Observable<TicketResponse> getTickets(int page, int pageSize, int status, int statusExt) {
        // status is tested first, so when it is -1, statusExt is dropped whatever its value. For
        // example, (1, 20, -1, 3) sends only page and page_size, (1, 20, 2, -1) adds status=2, and
        // (1, 20, 2, 3) adds both status=2 and statusExt=3. Each branch repeats the whole chain,
        // so a change to the URL, headers or format has to be made in all three.
        return status == -1 ? requestCreator.createRequest(WebApi.createUrl("/v125/user/viewing_ticket_list"))
                .post()
                .withCommonParams(false)
                .withHeaders(true)
                .setFormat("json")
                .addParameter("page", page)
                .addParameter("page_size", pageSize)
                .parseAs(TicketResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer()) : statusExt == -1 ? requestCreator.createRequest(WebApi.createUrl("/v125/user/viewing_ticket_list"))
                .post()
                .withCommonParams(false)
                .withHeaders(true)
                .setFormat("json")
                .addParameter("page", page)
                .addParameter("page_size", pageSize)
                .addParameter("status", status)
                .parseAs(TicketResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer()) : requestCreator.createRequest(WebApi.createUrl("/v125/user/viewing_ticket_list"))
                .post()
                .withCommonParams(false)
                .withHeaders(true)
                .setFormat("json")
                .addParameter("page", page)
                .addParameter("page_size", pageSize)
                .addParameter("status", status)
                .addParameter("statusExt", statusExt)
                .parseAs(TicketResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * The keys tvId, userId and viewingCode are camelCase, unlike the snake_case tv_id of the
     * neighbouring ticket calls. They are sent exactly as written, so renaming them changes the
     * request. userId is the only long parameter in this class.
     */
    @Override
    public Observable<TicketActiveResponse> activateTicket(int tvId, long userId, String viewingCode) {
        return requestCreator.createRequest(WebApi.createUrl("/v125/user/viewing_code_use"))
                .post()
                .withCommonParams(false)
                .withHeaders(true)
                .setFormat("json")
                .addParameter("tvId", tvId)
                .addParameter("userId", userId)
                .addParameter("viewingCode", viewingCode)
                .parseAs(TicketActiveResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * This takes the same tv_id and viewing_ticket_id as useTicket and parses the same
     * TicketActiveResponse. The two differ only in their path: viewing_ticket_use here and
     * viewing_ticket_gift_use there.
     */
    @Override
    public Observable<TicketActiveResponse> getTicketActive(int tv_id, int viewing_ticket_id) {
        return requestCreator.createRequest(WebApi.createUrl("/v125/user/viewing_ticket_use"))
                .post()
                .withCommonParams(false)
                .withHeaders(true)
                .setFormat("json")
                .addParameter("tv_id", tv_id)
                .addParameter("viewing_ticket_id", viewing_ticket_id)
                .parseAs(TicketActiveResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * Apart from its path, this matches getTicketActive in parameters and response type.
     */
    @Override
    public Observable<TicketActiveResponse> useTicket(int tv_id, int viewing_ticket_id) {
        return requestCreator.createRequest(WebApi.createUrl("/v125/user/viewing_ticket_gift_use"))
                .post()
                .withCommonParams(false)
                .withHeaders(true)
                .setFormat("json")
                .addParameter("tv_id", tv_id)
                .addParameter("viewing_ticket_id", viewing_ticket_id)
                .parseAs(TicketActiveResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * Pages through tv_order_list; page and page_size are forwarded without any range check.
     */
    @Override
    public Observable<SingleBuyResponse> getSingleBuy(int page, int pageSize) {
        return requestCreator.createRequest(WebApi.createUrl("/v105/user/tv_order_list"))
                .post()
                .withCommonParams(false)
                .withHeaders(true)
                .setFormat("json")
                .addParameter("page", page)
                .addParameter("page_size", pageSize)
                .parseAs(SingleBuyResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * Uses the same paging shape as getSingleBuy, against the tv_point history path, and parses
     * the reply as ShortVideoHistoryResponse.
     */
    @Override
    public Observable<ShortVideoHistoryResponse> getShortVideoHistory(int page, int pageSize) {
        return requestCreator.createRequest(WebApi.createUrl("/v109/tv_point/history"))
                .post()
                .withCommonParams(false)
                .withHeaders(true)
                .setFormat("json")
                .addParameter("page", page)
                .addParameter("page_size", pageSize)
                .parseAs(ShortVideoHistoryResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * Reads coupon_list. getCinemaCoupons below reads movie_hall_tickets into a separate response
     * type but pages the same way.
     */
    @Override
    public Observable<CouponResponse> getCoupons(int page, int pageSize) {
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/coupon_list"))
                .post()
                .withCommonParams(false)
                .withHeaders(true)
                .setFormat("json")
                .addParameter("page", page)
                .addParameter("page_size", pageSize)
                .parseAs(CouponResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /**
     * page and page_size pass through unchecked, as in the other list calls of this class.
     */
    @Override
    public Observable<CinemaCouponResponse> getCinemaCoupons(int page, int pageSize) {
        return requestCreator.createRequest(WebApi.createUrl("/v110/user/movie_hall_tickets"))
                .post()
                .withCommonParams(false)
                .withHeaders(true)
                .setFormat("json")
                .addParameter("page", page)
                .addParameter("page_size", pageSize)
                .parseAs(CinemaCouponResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    /***
     * 根据tv_id获得其正片信息
     */
    @Override
    public Observable<VideoPositiveResponse> getVideoPositive(int tv_id, int tv_episode_id) {
        // tv_episode_id is sent alongside tv_id, so the caller chooses the episode; this method
        // does not derive it from tv_id.
        return requestCreator.createRequest(WebApi.createUrl("/v108/tv/tv_play"))
                .post()
                .withCommonParams(false)
                .withHeaders(true)
                .setFormat("json")
                .addParameter("tv_id", tv_id)
                .addParameter("tv_episode_id", tv_episode_id)
                .parseAs(VideoPositiveResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
