/*
 * Pairs the order-detail view and presenter. The presenter requests pages, and the view receives
 * the first page through showOrders, which also carries the total page count, and later pages
 * through appendOrders.
 */
package com.dalsaria.cinema.ui.vippurchase.v1.dialog;

import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.orderdetail.VIPOrderDetailEntity;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public interface VipOrderDetailContract {

    interface View extends MvpView {

        void showOrders(List<VIPOrderDetailEntity> data, int totalPages, int totalCount);

        void appendOrders(List<VIPOrderDetailEntity> data, int totalCount);
    }

    interface Presenter extends MvpPresenter {

        void loadOrderDetail(int page, int pageSize);
    }
}
