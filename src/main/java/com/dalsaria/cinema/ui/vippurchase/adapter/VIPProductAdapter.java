package com.dalsaria.cinema.ui.vippurchase.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.PayInfoEvent;
import com.dalsaria.cinema.provider.bll.rxevents.VisibilityEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm.VIPPurchaseProductVM;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.util.ChannelUtil;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * The products of the VIP purchase screen (v1), one card each (renew or open, title, price). A
 * card that gets focus reveals the order and instruction tabs; a click posts the product as the
 * purchase to order.
 */
public class VIPProductAdapter extends BaseRecyclerAdapter<VIPPurchaseProductVM> {

    private boolean vip;

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @Override
    public SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        TextView card = new TextView(parent.getContext());
        card.setLayoutParams(new ViewGroup.LayoutParams(360, ViewGroup.LayoutParams.MATCH_PARENT));
        card.setGravity(Gravity.CENTER);
        card.setFocusable(true);
        card.setBackgroundResource(R.drawable.c_selector_option_item_bg);
        card.setTextColor(Color.WHITE);
        return new SeizeViewHolder(card) {
            @Override
            public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
                VIPPurchaseProductVM product = getItem(position.getSubPosition());
                card.setText((vip ? "续费 " : "开通 ") + product.getReal_title() + "\n¥" + product.getReal_money());
                card.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        RxBus.getInstance().post(new VisibilityEvent(true));
                    }
                });
                card.setOnClickListener(v -> RxBus.getInstance().post(new PayInfoEvent(product.getProduct_id(),
                        product.getReal_title(), product.getReal_desc(), ChannelUtil.getChannel(v.getContext()),
                        product.getQrcode_desc(), product.getIs_auto_renew() == 1)));
            }
        };
    }
}
