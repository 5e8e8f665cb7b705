/*
 * Declares the view and presenter for the VIP purchase screen. The presenter loads product,
 * account and background data and submits and confirms orders, and the view receives each result
 * through its show methods.
 */
package com.dalsaria.cinema.ui.vippurchase.v1;

import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.VIPPurchaseEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountBgResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface VIPPurchaseContract {
    interface View extends MvpView {

        void showVipPurchase(VIPPurchaseEntity vipPurchaseEntity);

        void showVipPurchaseRenew(VIPPurchaseEntity vipPurchaseEntity);

        /**
         * In the presenter, s holds the order number on success or the error message on failure.
         * vipAutoRenewResponse echoes the flag given to submitOrder, realPrice is 0 on failure,
         * and isSuccess says which case applies.
         */
        void showPayResult(String s, boolean vipAutoRenewResponse, float realPrice, boolean isSuccess);

        /**
         * @param successed 是否请求成功
         * @param status    是否自动续费
         */
        void showAutoRenew(boolean successed, int status);

        void showAccount(AccountEntity accountEntity);

        void showBackground(AccountBgResponse accountBgResponse);
    }

    interface Presenter extends MvpPresenter {

        void loadOrder(int payId);

        void loadVipInfo();

        /**
         * vipAutoRenewResponse is not sent with the order; it is only carried through to
         * showPayResult.
         */
        void submitOrder(int payId, boolean vipAutoRenewResponse);

        /**
         * Expects an order number like the one showPayResult receives on success. The outcome
         * arrives through showAutoRenew.
         */
        void confirmOrder(String orderNo);

        void loadAccount();

        void loadVipBackground();
    }
}
