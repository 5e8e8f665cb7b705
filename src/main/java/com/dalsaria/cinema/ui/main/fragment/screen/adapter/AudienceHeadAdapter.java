/*
 * Feeds channel users to a looping list by wrapping every position onto the base list, and
 * remembers one selected position for its view holders. getItem routes through getUser, so both
 * return the same wrapped entry.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ChannelDataEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class AudienceHeadAdapter extends BaseRecyclerAdapter {


    /**
     * -1 means no position is selected yet; the adapter only stores the value callers set.
     */
    private int selectedPosition = -1;

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudienceHeadViewHolder(parent, this);
    }

    //有数据时返回最大值，实现循环滚动
    @Override
    public int getItemCount() {
        if (super.getItemCount() == 0) {
            return 0;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Wraps with modulo, so with five users position 12 maps to entry 2. It is only reached when
     * there is data, since the count is 0 otherwise.
     */
    public ChannelDataEntity.UserListBean getUser(int position) {
        return (ChannelDataEntity.UserListBean) super.getItem(position % super.getItemCount());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
