/*
 * Drives the VIP purchase screen. It calls VipPurchaseApi for products, the personal account,
 * order submission and order status, and calls MemberApi for the account background. Each call
 * observes on SchedulerConfig.mainThread() and subscribes with an ErrorHandlingSubscriber, which
 * registers its subscription through addDisposable and hands the result to one view method.
 * submitOrder returns an order number on success, and confirmOrder takes such a number to fetch
 * the auto-renew status. Only submission and confirmation report failures to the view; the load
 * methods leave failures to the subscriber's default handling.
 */
package com.dalsaria.cinema.ui.vippurchase.v1;

import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.MemberApi;
import com.dalsaria.cinema.provider.bll.repository.VipPurchaseApi;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountBgResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseConfirmResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseSubmitResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class VIPPurchasePresenter extends BasePresenter<VIPPurchaseContract.View>
        implements VIPPurchaseContract.Presenter {
    /**
     * Serves every request here except loadVipBackground. The members injector sets it after
     * construction.
     */
    @SuppressWarnings("WeakerAccess")
    @Inject
    VipPurchaseApi vipPurchaseInteractor;
    /**
     * Used only by loadVipBackground.
     */
    @SuppressWarnings("WeakerAccess")
    @Inject
    MemberApi vipOrderInteractor;

    @Inject
    VIPPurchasePresenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadOrder(int payId) {
        // payId selects the product, and the response's data payload, not the wrapper, goes to
        // showVipPurchase.
        vipPurchaseInteractor.requestVipPurchase(payId)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<VIPPurchaseResponse>() {
                    @Override
                    public void doNext(VIPPurchaseResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    public void handleResponse(VIPPurchaseResponse response) {
                        getView().showVipPurchase(response.getData());
                    }
                });
    }

    @Override
    public void loadAccount() {
        vipPurchaseInteractor.getPersonalAccount()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<AccountResponse>() {
                    @Override
                    public void doNext(AccountResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    public void handleResponse(AccountResponse response) {
                        // The view receives only the account data from inside the response.
                        getView().showAccount(response.getData());
                    }
                });
    }

    @Override
    public void loadVipInfo() {
        // Uses the same response type as loadOrder, but the data goes to showVipPurchaseRenew
        // instead of showVipPurchase.
        vipPurchaseInteractor.getDefaultProductInfo()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<VIPPurchaseResponse>() {
                    @Override
                    public void doNext(VIPPurchaseResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    public void handleResponse(VIPPurchaseResponse response) {
                        getView().showVipPurchaseRenew(response.getData());
                    }
                });
    }

    @Override
    public void submitOrder(int payId, final boolean vipAutoRenew) {
        vipPurchaseInteractor.submitProduct(payId)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<VIPPurchaseSubmitResponse>() {
                    @Override
                    public void doNext(VIPPurchaseSubmitResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    public void handleResponse(VIPPurchaseSubmitResponse response) {
                        // Success passes the order number, the echoed flag, the real price and
                        // true. For example, data with real_money 19.9 leads to
                        // showPayResult(order_no, vipAutoRenew, 19.9, true).
                        getView().showPayResult(response.getData().getOrder_no(), vipAutoRenew, response.getData().getReal_money(), true);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // The base error handling runs first. The view then receives the error
                        // message in the order-number slot, a price of 0 and false.
                        super.onError(e);
                        getView().showPayResult(e.getMessage(), vipAutoRenew, 0, false);
                    }
                });
    }

    @Override
    public void confirmOrder(String orderNo) {
        // Looks up the order by its number. Both success and failure end in a showAutoRenew call.
        vipPurchaseInteractor.getOrderStatus(orderNo)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<VIPPurchaseConfirmResponse>() {
                    @Override
                    public void doNext(VIPPurchaseConfirmResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    public void handleResponse(VIPPurchaseConfirmResponse response) {
                        // Success reports true together with the is_auto_renew value from the
                        // response data.
                        getView().showAutoRenew(true, response.getData().getIs_auto_renew());
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // Failure reports false with status -1. The base subscriber's onError is
                        // not called here, so the failure reaches only the view.
                        getView().showAutoRenew(false, -1);
                    }
                });
    }

    @Override
    public void loadVipBackground() {
        // Goes through MemberApi, and the whole response rather than only its data goes to
        // showBackground.
        vipOrderInteractor.requestAccountBg()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<AccountBgResponse>() {
                    @Override
                    public void doNext(AccountBgResponse response) {
                        getView().showBackground(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
