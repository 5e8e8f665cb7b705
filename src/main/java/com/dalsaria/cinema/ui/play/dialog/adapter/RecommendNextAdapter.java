/*
 * Adapter for recommended next movies. Each row is an OutRecommendViewHolder that gets the key
 * listener, the player notice listener and this adapter, so the holder can read both the data and
 * the title. All three values are fixed at construction and every row shares them.
 */
package com.dalsaria.cinema.ui.play.dialog.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.play.dialog.holder.OutRecommendViewHolder;
import com.dalsaria.cinema.ui.play.view2.PlayerNoticeListener;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class RecommendNextAdapter extends BaseRecyclerAdapter<RecommendNextResponse.RecommendNexMovie> {
    private View.OnKeyListener keyListener;
    private PlayerNoticeListener player;
    private String title;

    public RecommendNextAdapter(View.OnKeyListener keyListener, PlayerNoticeListener player, String title) {
        this.keyListener = keyListener;
        this.player = player;
        this.title = title;
    }

    @Nullable
    @Override
    public SeizeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new OutRecommendViewHolder(parent, keyListener, player,this);
    }

    public String getTitle() {
        return title;
    }
}
