/*
 * Feeds member-level entries to a recycler list and holds state that each VipLevelViewHolder can
 * read through the adapter reference it receives: the level info, a selected position and a focus
 * listener. The setters only store values and rebind no items, so callers refresh the list
 * themselves when this state changes.
 */
package com.dalsaria.cinema.ui.membergrowth.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.MemberLevelEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.MemberLevelInfoEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.membergrowth.viewholder.VipLevelViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class VipLevelAdapter extends BaseRecyclerAdapter<MemberLevelEntity> {

    private MemberLevelInfoEntity levelInfo;
    /**
     * Stays at -1 until setPosition is called; no range check is made on stored values.
     */
    private int position = -1;
    private OnItemFocusListener focusListener;

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipLevelViewHolder(parent, this);
    }

    public OnItemFocusListener getFocusListener() {
        return focusListener;
    }

    public void setFocusListener(OnItemFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public MemberLevelInfoEntity getLevelInfo() {
        return levelInfo;
    }

    public void setLevelInfo(MemberLevelInfoEntity levelInfo) {
        this.levelInfo = levelInfo;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Each call carries an item position and whether that item gained or lost focus.
     */
    public interface OnItemFocusListener {
        void onItemFocuschange(int position, boolean isFocused);
    }
}
