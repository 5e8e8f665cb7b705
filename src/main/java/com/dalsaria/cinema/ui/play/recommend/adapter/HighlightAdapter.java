/*
 * Holds highlight beans for a recycler list and builds a HighlightViewHolder for each item view.
 * Every holder reads its bean back from this adapter by sub-position and reports focus through the
 * one callback passed in here.
 */
package com.dalsaria.cinema.ui.play.recommend.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.play.recommend.callback.FocusCallback;
import com.dalsaria.cinema.ui.play.recommend.viewholder.HighlightViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class HighlightAdapter extends BaseRecyclerAdapter<VideoPositiveResponse.VideoPositiveInfo.HighlightListBean> {


    private FocusCallback listener;

    public HighlightAdapter(FocusCallback listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so there is a single holder type.
        return new HighlightViewHolder(parent,this,listener);
    }
}
