/*
 * Fetches one page of VIP order details from the injected order API, moves delivery to the main
 * thread and passes the result to the attached view. The subscription is registered with the base
 * presenter through addDisposable. Each response goes to either showOrders or appendOrders, chosen
 * by its pagination's current page. orderUseCase is set by field injection after construction, so
 * loadOrderDetail relies on injection having finished first.
 */
package com.dalsaria.cinema.ui.vippurchase.v1.dialog;

import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.VipOrderApi;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPOrderDetailResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class VIPOrderDetailPresenter extends BasePresenter<VipOrderDetailContract.View> implements VipOrderDetailContract.Presenter {

    @Inject
    VipOrderApi orderUseCase;

    @Inject
    VIPOrderDetailPresenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadOrderDetail(int page, int pageSize) {
        // No page state is kept here. The caller supplies page and pageSize, and the response's
        // own current_page, not the page that was requested, decides which view method receives
        // the data.
        orderUseCase.requestOrderDetail(page, pageSize)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<VIPOrderDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(VIPOrderDetailResponse response) {
                        handleResponse(response);
                    }

                    // The first page replaces the list, later pages are appended
                    public void handleResponse(VIPOrderDetailResponse response) {
                        if (response.getPagination().getCurrent_page() == 1) {
                            getView().showOrders(response.getData(), response.getPagination().getTotal_pages(), response.getPagination().getCount());
                        } else {
                            getView().appendOrders(response.getData(), response.getPagination().getCount());
                        }
                    }
                });
    }
}
