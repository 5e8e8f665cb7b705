/*
 * Feeds video entries to a horizontal row of top-style video cells. Each view gets a
 * WatchVideoTopViewHolder built with the key listener and the compact flag given at construction.
 * The group callback is kept so that notifyCallback can tell the owning group list that a header
 * gained focus. A Nav object can also be stored for holders to read.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2VideoEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder.WatchVideoTopViewHolder;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class VideoListAdapter extends BaseRecyclerAdapter<WatchListV2VideoEntity> {
    DBHorizontalRecyclerView recyclerView;
    View.OnKeyListener keyListener;
    VideoGroupAdapter.VideoGroupCallback callback;

    /**
     * Fixed for the adapter's lifetime and passed to every holder it creates.
     */
    private boolean compact;


    private Nav nav;

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    public VideoListAdapter(DBHorizontalRecyclerView recyclerView, View.OnKeyListener keyListener, VideoGroupAdapter.VideoGroupCallback callback, boolean compact) {
        this.recyclerView = recyclerView;
        this.keyListener = keyListener;
        this.callback = callback;
        this.compact = compact;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WatchVideoTopViewHolder(parent, this, keyListener, compact);
    }

    public void notifyCallback() {
        // Does nothing when the adapter was built without a callback.
        if (null != callback) {
            callback.onHeaderFocused();
        }
    }
}
