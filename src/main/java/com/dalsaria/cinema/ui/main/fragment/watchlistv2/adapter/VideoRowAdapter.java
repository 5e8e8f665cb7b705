/*
 * Feeds video entries to a horizontal row of WatchVideoViewHolder cells and passes each cell the
 * key listener given at construction. notifyCallback forwards a header-focus event to the group
 * callback when one was supplied.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2VideoEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder.WatchVideoViewHolder;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class VideoRowAdapter extends BaseRecyclerAdapter<WatchListV2VideoEntity> {
    DBHorizontalRecyclerView recyclerView;
    View.OnKeyListener keyListener;
    VideoGroupAdapter.VideoGroupCallback callback;

    public VideoRowAdapter(DBHorizontalRecyclerView recyclerView, View.OnKeyListener keyListener, VideoGroupAdapter.VideoGroupCallback callback) {
        this.recyclerView = recyclerView;
        this.keyListener = keyListener;
        this.callback = callback;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every cell in the row uses the same holder.
        return new WatchVideoViewHolder(parent, this, keyListener);
    }

    public void notifyCallback() {
        // A null callback makes notifyCallback a no-op.
        if (null != callback) {
            callback.onHeaderFocused();
        }
    }
}
