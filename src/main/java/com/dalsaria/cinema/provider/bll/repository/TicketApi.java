/*
 * Declares ticket, coupon, single-purchase and viewing history queries, plus ticket activation and
 * use. Paging differs by call: offset with size, day with last id and page, type with index, or
 * page with limit.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CinemaCouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.ShortVideoHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.SingleBuyResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.TicketActiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.TicketResponse;

import io.reactivex.Observable;

public interface TicketApi {

    Observable<TicketActiveResponse> getTicketActive(int ticketListOffset, int pageSize);

    /**
     * Combines day and last id with page and size, whereas getSingleBuy uses only day and last id.
     */
    Observable<TicketResponse> getTickets(int day, int lastId, int page, int size);

    /**
     * Mixes an int episode id, a long film id and a String VIP end time.
     */
    Observable<TicketActiveResponse> activateTicket(int episodeId, long filmId, String vipEndTime);

    /**
     * Takes an activation id and an int film id, unlike the long film id in activateTicket.
     */
    Observable<TicketActiveResponse> useTicket(int activateId, int filmId);

    Observable<SingleBuyResponse> getSingleBuy(int day, int lastId);

    Observable<ShortVideoHistoryResponse> getShortVideoHistory(int offset, int limit);

    Observable<CouponResponse> getCoupons(int type, int index);

    Observable<CinemaCouponResponse> getCinemaCoupons(int cinemaId, int movieId);

    Observable<VideoPositiveResponse> getVideoPositive(int page, int limit);
}
