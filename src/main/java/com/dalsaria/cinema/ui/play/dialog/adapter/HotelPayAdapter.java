/*
 * Adapter for a list of hotel payment options. Each row is a HotelPayItemHolder that keeps a
 * reference back to this adapter and reads its item from the adapter's data when it binds.
 */
package com.dalsaria.cinema.ui.play.dialog.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.HotelPayResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.play.dialog.holder.HotelPayItemHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class HotelPayAdapter extends BaseRecyclerAdapter<HotelPayResponse.HotelPayInfo> {
    @Nullable
    @Override
    public SeizeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new HotelPayItemHolder(parent,this);

    }
}
