/*
 * Recycler adapter over film play bill items that also carries a title and subtitle for its
 * section; each view holder it creates keeps a reference back to it to read items and these labels
 * when clicked.
 */
package com.dalsaria.cinema.ui.longtag.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.longtag.viewholder.LongTagViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class LongTagAdapter extends BaseRecyclerAdapter<DBFilmPlayBillViewModule> {

    private String title, subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * The viewType is ignored, so every row uses the same LongTagViewHolder.
     */
    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LongTagViewHolder(parent, this);
    }
}
