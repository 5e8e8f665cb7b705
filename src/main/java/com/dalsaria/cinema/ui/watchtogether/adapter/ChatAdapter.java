package com.dalsaria.cinema.ui.watchtogether.adapter;

import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.BulletListEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.watchtogether.holder.ChatViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * Chat messages of the room, one ChatViewHolder each.
 */
public class ChatAdapter extends BaseRecyclerAdapter<BulletListEntity.BulletListBean> {

    @Override
    public SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(parent, this);
    }

    public void notifyItemInserted(int position) {
        notifyItemRangeInserted(position, 1);
    }
}
