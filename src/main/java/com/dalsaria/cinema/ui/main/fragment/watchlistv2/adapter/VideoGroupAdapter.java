/*
 * Drives the list of watch-list groups and picks a holder kind from each group entity's type code.
 * The kinds are video rows (normal or compact), adverts, auto-scrolling label rows and classify
 * rows. Label-row holders are kept in a list so that pauseAll and resumeAll can stop and restart
 * their automatic scrolling together. Video and advert holders share one built-in callback whose
 * methods do nothing, except that it reports more data as available.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DataGroupEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder.WatchAdvertTypeNewViewHolder;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder.WatchClassifyViewHolder;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder.WatchLableTypeViewHolder;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder.WatchVideoTypeViewHolder;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.ArrayList;

public class VideoGroupAdapter extends BaseRecyclerAdapter<WatchListV2DataGroupEntity> {
    private DBHorizontalRecyclerView recyclerView;
    private Nav nav;

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    private int holderSeq = 1;
    /**
     * Grows by one for each label holder created and is never trimmed here, so pauseAll and
     * resumeAll reach every label holder this adapter has made, including ones scrolled out of
     * view.
     */
    private ArrayList<WatchLableTypeViewHolder> holders = new ArrayList<>();

    /**
     * Default callback given to video and advert holders: selection and header focus are ignored,
     * and hasMoreData answers true.
     */
    VideoGroupCallback callback = new VideoGroupCallback() {
        @Override
        public void onPositionSelected(int position) {
        }

        @Override
        public void onHeaderFocused() {
        }

        @Override
        public boolean hasMoreData() {
            return true;
        }
    };

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        holderSeq = 1;
        // viewType comes from getItemViewType, which returns the entity's getType() value. Types 0
        // and 3 both build a video-row holder and differ only in the final flag.
        switch (viewType) {
            case 0:
                return new WatchVideoTypeViewHolder(parent, this, callback, false);
            case 1:
                return new WatchAdvertTypeNewViewHolder(parent, this, callback);
            case 2:
                WatchLableTypeViewHolder holder = new WatchLableTypeViewHolder(parent, this);
                holders.add(holder);
                return holder;
            case 3:
                return new WatchVideoTypeViewHolder(parent, this, callback, true);
            case 4:
                return new WatchClassifyViewHolder(parent, this);
        }
        // Any other type, including -1 for a missing item, yields no holder.
        return null;
    }

    public void pauseAll() {
        if (!CollectionUtil.isEmpty(holders)) {
            for (WatchLableTypeViewHolder holder : holders) {
                holder.cancelScroll();
            }
        }
    }

    public void resumeAll() {
        if (!CollectionUtil.isEmpty(holders)) {
            for (WatchLableTypeViewHolder holder : holders) {
                holder.startAutoScroll();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null item maps to -1, a type the switch above does not handle.
        if (getItem(position) == null) {
            return -1;
        }
        return getItem(position).getType();
    }

    public interface VideoGroupCallback {
        void onHeaderFocused();

        void onPositionSelected(int position);

        boolean hasMoreData();
    }
}
