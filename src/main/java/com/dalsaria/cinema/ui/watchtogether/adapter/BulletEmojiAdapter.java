package com.dalsaria.cinema.ui.watchtogether.adapter;

import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.BulletEmojiEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.watchtogether.holder.InteractiveViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * The bullet emojis a viewer can send; the holders share the time of the last click.
 */
public class BulletEmojiAdapter extends BaseRecyclerAdapter<BulletEmojiEntity> {
    private OnEmojiActionListener onEmojiActionListener;
    private long lastClickTime;

    @Override
    public SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new InteractiveViewHolder(parent, this);
    }

    public void setOnEmojiActionListener(OnEmojiActionListener onEmojiActionListener) {
        this.onEmojiActionListener = onEmojiActionListener;
    }

    public OnEmojiActionListener getOnItemClickListener() {
        return onEmojiActionListener;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    public interface OnEmojiActionListener {
        void onItemClick(int index);
    }
}
