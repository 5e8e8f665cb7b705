package com.dalsaria.cinema.ui.watchtogether.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.watchtogether.holder.ResourceViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * The resources (films) of a hall; remembers the playing one, to which focus returns.
 */
public class ResourceAdapter extends BaseRecyclerAdapter<MovieHallDetail.ResourceListBean> {
    private ClickListener clickListener;
    private View focusView;
    private RecyclerView recyclerView;
    private int playingIndex;

    @Override
    public SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }
        return new ResourceViewHolder(parent, this);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setFocusView(View focusView) {
        this.focusView = focusView;
    }

    public View getFocusView() {
        return focusView;
    }

    public void markPlaying(int position) {
        playingIndex = position;
    }

    public int getFocusedIndex() {
        return playingIndex;
    }

    public void restoreFocus(int position) {
        RecyclerView.ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }

    public interface ClickListener {
        void onShowItemClicked(int index);
    }
}
