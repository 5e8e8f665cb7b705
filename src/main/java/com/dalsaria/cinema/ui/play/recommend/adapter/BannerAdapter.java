/*
 * Supplies banner items to a seizable recycler list and creates one BannerViewHolder per item
 * view. Each holder gets this adapter, from which it reads its bean by sub-position, and the
 * shared focus callback.
 */
package com.dalsaria.cinema.ui.play.recommend.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.RecommendBannerResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.play.recommend.callback.FocusCallback;
import com.dalsaria.cinema.ui.play.recommend.viewholder.BannerViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class BannerAdapter extends BaseRecyclerAdapter<RecommendBannerResponse.RecBannerBean> {

    private FocusCallback listener;

    public BannerAdapter(FocusCallback listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same banner holder.
        return new BannerViewHolder(parent, this, listener);
    }
}
