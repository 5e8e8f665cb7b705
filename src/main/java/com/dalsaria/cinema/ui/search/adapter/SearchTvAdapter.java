/*
 * Holds recommended TV beans for one channel and creates a SearchTvTitleViewHolder per cell. The
 * channel id and name set through setChannel are read by the holders for focus and click
 * analytics. The header and footer views are the targets of left and right keys. The Reloadable is
 * reloaded when up is pressed on the first item.
 */
package com.dalsaria.cinema.ui.search.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.RecommendTvResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.selectfilm.view.Reloadable;
import com.dalsaria.cinema.ui.search.holder.SearchTvTitleViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * 推荐电视剧
 */
public class SearchTvAdapter extends BaseRecyclerAdapter<RecommendTvResponse.TvBean> {
    private View headerView;
    private View footerView;
    private View.OnClickListener clickListener;

    public SearchTvAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * 频道ID (1 猜你喜欢 2 热播)
     */
    private String channelId;

    /**
     * 频道名称
     */
    private String channelName;

    /**
     * Sets both values together. Holders compare the id with "1" and "2" to pick analytics event
     * names, and any other id logs no focus event.
     */
    public void setChannel(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Reloaded by the holder on DPAD_UP at sub-position 0; when it is null, that key falls through
     * to default focus handling.
     */
    private Reloadable selectFilmView;

    public Reloadable getSelectFilmView() {
        return selectFilmView;
    }

    public void setSelectFilmView(Reloadable selectFilmView) {
        this.selectFilmView = selectFilmView;
    }

    @Override
    @Nullable
    public SeizeViewHolder createViewHolder(ViewGroup group, int i) {
        // Every view type gets the same title holder, so the view type argument is ignored.
        return new SearchTvTitleViewHolder(group, this, clickListener);
    }


}
