/*
 * Declares the two callback sets used by the asset-management code. Presenter, which extends
 * MvpView, receives whole response objects: tickets, activation results and errors, single
 * purchases, coupons, cinema coupons, short-video history and TV info. View, which extends
 * MvpPresenter, mostly receives plain ints such as counts or codes. It also receives one
 * activation response, and one long with a string for expiry.
 */
package com.dalsaria.cinema.ui.assetmanage;

import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CinemaCouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.ShortVideoHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.SingleBuyResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.TicketActiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.TicketResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface AssetTicketContract {
    interface Presenter extends MvpView {
        void showTicket(TicketResponse ticketResponse);

        /**
         * Pairs the activation response with an account string, whereas showActivationResult pairs
         * it with a message.
         */
        void showActivationError(TicketActiveResponse response, String account);

        void showActivationResult(TicketActiveResponse ticketActiveResponse, String message);

        void showTicketActivation(TicketActiveResponse ticketActiveResponse);

        void showSingleBuy(SingleBuyResponse response);

        void showCoupons(CouponResponse response);

        void showCinemaCoupons(CinemaCouponResponse response);

        void showShortVideoHistory(ShortVideoHistoryResponse response);

        void showTvInfo(VideoPositiveResponse.VideoPositiveInfo.TvInfoBean response);
    }

    /**
     * View extends MvpPresenter, and every method takes an int i as its first argument.
     */
    interface View extends MvpPresenter {
        void showTicketExpiry(int i, long mills, String s);

        void showTicketCount(int i, int count);
        /**
         * Besides i, this passes three separate ints, named count, all and disableAll.
         */
        void showTicketRange(int i, int count, int all,int disableAll);
        void showActiveTicket(int i, TicketActiveResponse response);

        void showTicketList(int i, int ticketResponseInt);

        // 优惠券
        void showCouponCount(int i, int couponInt);

        // vip
        void showVipStatus(int i, int vipStatus);

        void showEmptyState(int i, int emptyAvilable);

        void showRedeemResult(int i, int convertTicketInt);

        /**
         * The second parameter is an ordinary int despite its constant-style name, so callers may
         * pass any value.
         */
        void showTicketError(int i, int TICKET_ACTIVE_RESULT_ERROR);

    }

}
