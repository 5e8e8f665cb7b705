/*
 * Adapter for a dialog list of playback choices in which each data item names its own row type.
 * createViewHolder maps that type to a plain point row, a definition-level row or a language row.
 * Every holder is given this adapter and the one action listener passed in at construction, so
 * clicks and key presses in any row report to the same listener. The selected flag and
 * selectedIndex are only stored and returned here.
 */
package com.dalsaria.cinema.ui.play.dialog.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.play.dialog.holder.LookLanguageItemHolder;
import com.dalsaria.cinema.ui.play.dialog.holder.LookLevelItemHolder;
import com.dalsaria.cinema.ui.play.dialog.holder.LookPointItemViewHolder;
import com.dalsaria.cinema.ui.play.vm.LookPointsInfoVm;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class LookPointsAdapter extends BaseRecyclerAdapter<LookPointsInfoVm.LookPointsInfo> {
    boolean selected;
    int selectedIndex = -1;
    LookPointsActionListener listener;

    /**
     * Forwarded to LookLevelItemHolder, which keeps it as its level.
     */
    int screenType;

    public LookPointsAdapter(LookPointsActionListener listener, int screenType) {
        this.listener = listener;
        this.screenType = screenType;
    }

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_LEVEL = 1;
    public static final int TYPE_LANGUAGE_LIST = 3;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Nullable
    @Override
    public SeizeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DEFAULT) {
            return new LookPointItemViewHolder(parent, this, listener);
        } else if (viewType == TYPE_LEVEL)
            return new LookLevelItemHolder(parent, this, listener, screenType);
        else if (viewType == TYPE_LANGUAGE_LIST) {
            return new LookLanguageItemHolder(parent, this, listener);
        } else {
            return new LookPointItemViewHolder(parent, this, listener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    public interface LookPointsActionListener {
        void onCancel();

        void onInfoSelected(LookPointsInfoVm.LookPointsInfo info);

        void onSubmit();

        void onCheckedChanged(boolean isOpen);

        void onIndexChanged(int position);
    }
}
