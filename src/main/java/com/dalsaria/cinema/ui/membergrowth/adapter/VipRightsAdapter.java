/*
 * Feeds the rights entries of a member level to a recycler list. Each VipRightsViewHolder receives
 * this adapter, through which the stored position and key and click listeners are reachable. The
 * setters only store references and do not rebind existing items.
 */
package com.dalsaria.cinema.ui.membergrowth.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.MemberLevelEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.membergrowth.viewholder.VipRightsViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class VipRightsAdapter extends BaseRecyclerAdapter<MemberLevelEntity.PowerInfoBean> {

    /**
     * Stays at -1 until setPosition is called.
     */
    private int position = -1;
    private View.OnKeyListener keyListener;
    private View.OnClickListener clickListener;

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipRightsViewHolder(parent, this);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public View.OnKeyListener getKeyListener() {
        return keyListener;
    }

    public void setKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
