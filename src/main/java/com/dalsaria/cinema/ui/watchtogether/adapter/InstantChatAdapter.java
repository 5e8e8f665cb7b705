package com.dalsaria.cinema.ui.watchtogether.adapter;

import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.watchtogether.holder.InstantChatViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.List;

/**
 * The audience of the room: an avatar each, with the last instant message beside it.
 */
public class InstantChatAdapter extends BaseRecyclerAdapter<MovieHallDetail.UserListBean> {

    @Override
    public SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new InstantChatViewHolder(parent, this);
    }

    public List<MovieHallDetail.UserListBean> getUsers() {
        return getList();
    }

    public void setUsers(List<MovieHallDetail.UserListBean> users) {
        setList(users);
    }

    public MovieHallDetail.UserListBean getUser(int position) {
        return getItem(position);
    }

    public void notifyItemInserted(int position) {
        notifyItemRangeInserted(position, 1);
    }
}
