/*
 * Supplies advert items to a recycler list. Each view gets one AdvertViewHolder, and each holder
 * is handed the key, click and focus listeners given at construction. The screen that builds the
 * adapter therefore decides how advert cells react to remote keys, clicks and focus changes.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2AdvertEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder.AdvertViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class AdvertAdapter extends BaseRecyclerAdapter<WatchListV2AdvertEntity> {
    View.OnFocusChangeListener focusListener;
    View.OnKeyListener keyListener;
    View.OnClickListener clickListener;

    public AdvertAdapter(View.OnKeyListener keyListener, View.OnClickListener clickListener, View.OnFocusChangeListener focusListener) {
        this.keyListener = keyListener;
        this.clickListener = clickListener;
        this.focusListener = focusListener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every advert cell gets the same holder kind, built with this
        // adapter and all three listeners.
        return new AdvertViewHolder(parent, this, keyListener, clickListener, focusListener);
    }
}
