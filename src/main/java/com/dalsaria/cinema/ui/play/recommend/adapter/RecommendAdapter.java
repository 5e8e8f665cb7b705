/*
 * Holds recommended movies for a recycler list and builds a RecommendViewHolder per item view,
 * passing it this adapter and the shared focus callback. It also carries the play detail of the
 * current title, which holders read back when they send click statistics.
 */
package com.dalsaria.cinema.ui.play.recommend.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.PlayDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.play.recommend.callback.FocusCallback;
import com.dalsaria.cinema.ui.play.recommend.viewholder.RecommendViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class RecommendAdapter extends BaseRecyclerAdapter<RecommendNextResponse.RecommendNexMovie> {

    public PlayDetailResponse.PlayDetailInfoBean getPlayDetail() {
        return playDetail;
    }

    public void setPlayDetail(PlayDetailResponse.PlayDetailInfoBean playDetail) {
        this.playDetail = playDetail;
    }

    /**
     * Stays null until setPlayDetail is called; holders pass whatever is stored here to the
     * statistics builder as it is.
     */
    private PlayDetailResponse.PlayDetailInfoBean playDetail;

    private FocusCallback listener;

    public RecommendAdapter(FocusCallback listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(parent, this, listener);
    }
}
