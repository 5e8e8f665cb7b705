/*
 * Feeds the watch-list navigation column. Each WatchListNavigationEntity becomes a navigation
 * holder that shares this adapter, which it uses to look up items and reach the right-key
 * listener. The holder also gets topView, which takes focus when Up is pressed on the first row.
 */
package com.dalsaria.cinema.ui.mywatchlist.recyclerview;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.WatchListNavigationEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class MyWatchListNavigationAdapter extends BaseRecyclerAdapter<WatchListNavigationEntity> {

    private OnNavigationKeyListener listener;

    private View topView;

    public MyWatchListNavigationAdapter(View topView) {
        this.topView = topView;
    }

    public MyWatchListNavigationAdapter.OnNavigationKeyListener getListener() {
        return listener;
    }

    public void setListener(MyWatchListNavigationAdapter.OnNavigationKeyListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyWatchListNavigationViewHolder(parent, this, topView);
    }

    /**
     * Called on a Right key press only for rows from index 2 on; the return value is passed back
     * as whether the key event was consumed.
     */
    public interface OnNavigationKeyListener {

        boolean onNavigationRight(int position);
    }
}
