/*
 * Supplies audience entries to an endlessly scrolling list, placing four empty slots before the
 * data and then wrapping positions around the base list. getItemCount and getUserItem work
 * together so that any position up to Integer.MAX_VALUE maps back onto a real entry.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ScreenAudienceInfoEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class AudienceAdapter extends BaseRecyclerAdapter {

    //列表前面的空位数量
    private final int headerCount = 4;


    @Override
    public Object getItem(int position) {
        return getUserItem(position);
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudienceViewHolder(parent, this);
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
     * Subtracts the empty slots, then wraps by the base count; with three entries, position 9
     * gives (9 - 4) % 3 = 2.
     */
    public ScreenAudienceInfoEntity.UserListBean getUserItem(int position) {
        if (position < headerCount) {
            return null;
        }

        return (ScreenAudienceInfoEntity.UserListBean)super.getItem((position - headerCount) % super.getItemCount());
    }
}
