/*
 * Drives the together-look home list. Each row position is its own view type, and
 * onCreateViewHolder uses the current homeEntity to pick a holder for that row: a hot-channel row,
 * an up row or a future-channel row. setHomeEntity must be called before holders are created,
 * because onCreateViewHolder reads the entity directly. The adapter also keeps a horizontal
 * recycler view so that focusLabelChild can move focus into it, and it stores a Nav for others to
 * read.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendHomeEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.holder.TogetherChannelHolder;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.holder.TogetherUpRowHolder;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherContentItemView;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherUpItemView;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.xlog.Logger;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class HomeAdapter extends BaseRecyclerAdapter<Object> {
    private TogetherContentItemView.ItemActionListener contentListener;
    private TogetherUpItemView.UpItemListener upListener;
    /**
     * onCreateViewHolder reads this on every call, and a null value makes that method throw
     * NullPointerException.
     */
    private RecommendHomeEntity homeEntity;
    private DBHorizontalRecyclerView recyclerView;
    private Nav nav;

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }


    public HomeAdapter(TogetherContentItemView.ItemActionListener contentListener, TogetherUpItemView.UpItemListener upListener) {
        this.contentListener = contentListener;
        this.upListener = upListener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends on whether hot channels exist. Without them, type 0 gets no holder
        // and rows start at type 1. With them, type 0 is the hot-channel row. For example, an
        // empty hot list with a non-empty future list gives holders for types 1 and 2, while type
        // 0 returns null.
        if (CollectionUtil.isEmpty(homeEntity.getHot_channel())) {
            switch (viewType) {
                case 1:
                    return new TogetherUpRowHolder(parent, this, upListener);
                case 2:  //下档期
                    // Type 2 gets a holder only when the future list has entries; otherwise null
                    // is returned for it.
                    if (!CollectionUtil.isEmpty(homeEntity.getFuture_channel())) {
                        return new TogetherChannelHolder(parent, this, false, contentListener);
                    } else {
                        return null;
                    }
                default:
                    return null;
            }
        } else {
            switch (viewType) {
                case 0:  //热映
                    // The true flag selects the hot-channel variant of TogetherChannelHolder, and
                    // the future-channel row passes false.
                    return new TogetherChannelHolder(parent, this, true, contentListener);
                case 1:
                    return new TogetherUpRowHolder(parent, this, upListener);
                case 2:  //下档期
                    if (!CollectionUtil.isEmpty(homeEntity.getFuture_channel())) {
                        return new TogetherChannelHolder(parent, this, false, contentListener);
                    } else {
                        return null;
                    }
                default:
                    return null;
            }
        }
    }

    public void setRecyclerView(DBHorizontalRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    public void setHomeEntity(RecommendHomeEntity homeEntity) {
        this.homeEntity = homeEntity;
    }

    public DBHorizontalRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Focuses the attached child four places from the end. For example, with 6 attached children
     * it focuses index 2; with fewer than 4, the first.
     */
    public void focusLabelChild() {
        // Does nothing when no view has been set or when it has no attached children.
        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            int childCount = recyclerView.getChildCount();
            Logger.log("dev", "rvLable.getChildCount():" + childCount);
            View childAt = recyclerView.getChildAt(Math.max(0, childCount - 4));
            childAt.requestFocus();
        }
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        super.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever the rows shift.
        return position;
    }

    // Each row has its own view type, equal to its position.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
