/*
 * Adapter for a list of RecommendChannelEntity.ListBean items that builds a TogetherHeadHolder for
 * every row. Each holder receives this adapter and the current headListener. The nav value is only
 * stored and returned here, for holders or callers to read.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendChannelEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.holder.TogetherHeadHolder;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherHeadItemView;
import com.dalsaria.cinema.util.statistics.Nav;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class HeadAdapter extends BaseRecyclerAdapter<RecommendChannelEntity.ListBean> {
    private TogetherHeadItemView.ItemListener headListener;
    private Nav nav;

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }


    public TogetherHeadItemView.ItemListener getHeadListener() {
        return headListener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The listener passed here is whatever headListener holds when the holder is created, so
        // it is null if setHeadListener has not yet run.
        return new TogetherHeadHolder(parent, this, headListener);
    }

    public void setHeadListener(TogetherHeadItemView.ItemListener headListener) {
        this.headListener = headListener;
    }
}
