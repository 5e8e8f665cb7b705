/*
 * Holds the episode list for the player's episode menu, plus the shared state each row reads: a
 * controller callback, the playing episode index and an expanded flag. onCreateViewHolder passes
 * this adapter to every PlayMenuDramaViewHolder. Each row reads these values when it is bound or
 * focused, and calls the controller on click and on up/down keys.
 */
package com.dalsaria.cinema.ui.play.view.menu.drama.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.play.view.callback.PlayMenuCallback;
import com.dalsaria.cinema.ui.play.view.menu.drama.viewholder.PlayMenuDramaViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * 文件描述：
 * 剧集菜单适配器
 */
public class PlayMenuDramaAdapter extends BaseRecyclerAdapter<VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean> {

    private PlayMenuCallback controller;
    /**
     * Compared in the row against the episode's own index to mark the playing row, and against the
     * adapter position for the expanded-mode tags.
     */
    private int playingIndex;
    private boolean expanded;

    public PlayMenuDramaAdapter() {
        expanded = false;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PlayMenuDramaViewHolder(viewGroup, this);
    }

    public PlayMenuCallback getController() {
        return controller;
    }

    public void setController(PlayMenuCallback controller) {
        this.controller = controller;
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
