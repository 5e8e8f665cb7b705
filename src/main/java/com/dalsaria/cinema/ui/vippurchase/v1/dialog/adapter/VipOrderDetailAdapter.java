/*
 * Supplies order-detail rows to the list. Item storage comes from BaseRecyclerAdapter, and each
 * new row holder is a VipOrderDetailViewHolder that receives this adapter so it can read its
 * entity by position.
 */
package com.dalsaria.cinema.ui.vippurchase.v1.dialog.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.orderdetail.VIPOrderDetailEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.vippurchase.v1.dialog.viewholder.VipOrderDetailViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class VipOrderDetailAdapter extends BaseRecyclerAdapter<VIPOrderDetailEntity> {

    @Nullable
    @Override
    public SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new VipOrderDetailViewHolder(parent, this);
    }
}
