/*
 * Supplies the VIP purchase product list to NewVIPPurchaseViewHolder rows and holds the
 * VIPPurchaseCallback those rows report to. Every row uses the same holder whatever the view type.
 * Rows fetch the presenter through getPresenter at each event, so setPresenter also redirects rows
 * already built.
 */
package com.dalsaria.cinema.ui.vippurchase.v2.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm.VIPPurchaseProductVM;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.vippurchase.v2.callback.VIPPurchaseCallback;
import com.dalsaria.cinema.ui.vippurchase.v2.viewholder.NewVIPPurchaseViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * @brief 会员页二维码页面，适配器
 */
public class NewVIPPurchaseAdapter extends BaseRecyclerAdapter<VIPPurchaseProductVM> {
    //数据回调
    private VIPPurchaseCallback presenter;

    public NewVIPPurchaseAdapter(VIPPurchaseCallback presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the adapter itself so the holder can read items and reach the presenter.
        return new NewVIPPurchaseViewHolder(parent, this);
    }

    public VIPPurchaseCallback getPresenter() {
        return presenter;
    }

    public void setPresenter(VIPPurchaseCallback presenter) {
        this.presenter = presenter;
    }
}
