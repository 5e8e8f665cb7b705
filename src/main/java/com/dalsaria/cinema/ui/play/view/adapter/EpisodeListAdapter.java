/*
 * Adapter for episode items. It creates an EpisodeViewHolder for every view type and gives each
 * one this adapter and the shared DramaSelector. It also holds the ControlPanelActions callback
 * and a selected index, which EpisodeViewHolder compares with each episode's tv_episode_index to
 * decide which cell shows the playing animation.
 */
package com.dalsaria.cinema.ui.play.view.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.play.view2.ControlPanelActions;
import com.dalsaria.cinema.ui.play.view2.DramaSelector;
import com.dalsaria.cinema.ui.play.view.holder.EpisodeViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class EpisodeListAdapter extends BaseRecyclerAdapter<VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean> {

    private DramaSelector controller;
    private ControlPanelActions callback;
    /**
     * Compared with episode indexes, not list positions. Setting it does not rebind rows already
     * on screen.
     */
    private int selectedIndex = 0;

    public EpisodeListAdapter(DramaSelector controller, ControlPanelActions callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EpisodeViewHolder(viewGroup, this, controller);
    }

    public DramaSelector getController() {
        return controller;
    }

    public ControlPanelActions getCallback() {
        return callback;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
