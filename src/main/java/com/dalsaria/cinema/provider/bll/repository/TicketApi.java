package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CinemaCouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.ShortVideoHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.SingleBuyResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.TicketActiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.TicketResponse;

import io.reactivex.z;

/**
 * TicketActiveResponse is shared by the listing, activation and use calls, so changing it affects
 * all three.
 */
public interface TicketApi {

    z<TicketActiveResponse> getTicketActive(int ticketListOffset, int pageSize);

    /**
     * Paging combines a last id with a page number and a page size.
     */
    z<TicketResponse> getTickets(int day, int lastId, int page, int size);

    /**
     * filmId is long here but int in useTicket. Passing it on to useTicket needs a range check.
     * vipEndTime is a String.
     */
    z<TicketActiveResponse> activateTicket(int episodeId, long filmId, String vipEndTime);

    z<TicketActiveResponse> useTicket(int activateId, int filmId);

    z<SingleBuyResponse> getSingleBuy(int day, int lastId);

    /**
     * Paging is offset/limit here, unlike getTickets and getSingleBuy.
     */
    z<ShortVideoHistoryResponse> getShortVideoHistory(int offset, int limit);

    z<CouponResponse> getCoupons(int type, int index);

    z<CinemaCouponResponse> getCinemaCoupons(int cinemaId, int movieId);

    z<VideoPositiveResponse> getVideoPositive(int page, int limit);
}
