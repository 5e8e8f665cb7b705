/*
 * Binds one show resource to a playbill view and reports clicks to the adapter's listener. Each
 * bind reads the item from the adapter list by adapter position, builds a display module and
 * styles the tag by play status. Binding a playing item also updates the adapter's selected index.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ChannelDataEntity;
import com.dalsaria.cinema.widget.DBFilmPlayBillHView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class ChannelShowViewHolder extends SeizeViewHolder implements View.OnClickListener {

    private ChannelAdapter adapter;

    /**
     * Attaches the click listener once; onClick looks up the item at click time, so it follows
     * whatever the holder is currently bound to.
     */
    public ChannelShowViewHolder(ViewGroup parent, ChannelAdapter adapter) {
        super(new DBFilmPlayBillHView(parent.getContext()));
        this.adapter = adapter;
        itemView.setOnClickListener(this);
    }


    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {

        // Reads from the adapter list by getAdapterPosition, not from seizePosition.
        ChannelDataEntity.ResourceListBean data = adapter.getList().get(getAdapterPosition());

        DBFilmPlayBillViewModule module = new DBFilmPlayBillViewModule();
        module.setTxtUrl(data.getCover_x());
        module.setTxtTitle(data.getTitle());
        module.setEnableShowIcon(false);
        module.setTxtTagColorE("#99000000");
        module.setTxtTagColorB("#99000000");
        // Statuses other than 0, 1 and 2 set no tag text and keep the icon and tag colour from the
        // view's earlier bind.
        switch (data.getPlay_status()) {
            case 0://未播出
                module.setTxtTag("未开始");
                ((DBFilmPlayBillHView) holder.itemView).setShowLottieIcon(false);
                ((DBFilmPlayBillHView) holder.itemView).setTvtagTextColor(R.color.alpha_60_white);
                break;
            case 1://播出中
                module.setTxtTag("播放中");
                ((DBFilmPlayBillHView) holder.itemView).setShowLottieIcon(true);
                ((DBFilmPlayBillHView) holder.itemView).setTvtagTextColor(R.color.white);
                // Marks this item as the adapter's selected index at the moment it is bound.
                adapter.setSelectedIndex(getAdapterPosition());
                break;
            case 2://已结束
                module.setTxtTag("已结束");
                ((DBFilmPlayBillHView) holder.itemView).setShowLottieIcon(false);
                ((DBFilmPlayBillHView) holder.itemView).setTvtagTextColor(R.color.alpha_40_white);
                break;
        }
        ((DBFilmPlayBillHView) holder.itemView).setData(module);
    }

    @Override
    public void onClick(View v) {

        ChannelDataEntity.ResourceListBean item = adapter.getList().get(getAdapterPosition());
        // Items with is_jump 0 report their own position, and any other value reports -1. Nothing
        // is sent when no listener is set.
        if (item.getIs_jump() == 0) {
            if (adapter.getListener() != null) {
                adapter.getListener().onShowItemClicked(getAdapterPosition());
            }
        } else {
            if (adapter.getListener() != null) {
                adapter.getListener().onShowItemClicked(-1);
            }
        }
    }
}
