/*
 * Holds the option strings for a RecyclerView and creates one OptionViewHolder per row, giving
 * each holder this adapter and the shared focus listener. Holders read the selected index back
 * through getSelectedIndex while building a row, so the index should be set before rows are
 * created.
 */
package com.dalsaria.cinema.ui.screenhall.dialog.selector;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class OptionAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Passed unchanged to every holder, which forwards each row's focus change to it.
     */
    private OptionViewHolder.FocusListener listener;


    private int selectedIndex;

    public OptionAdapter(OptionViewHolder.FocusListener listener , int selectedIndex) {
        this.listener = listener;
        this.selectedIndex = selectedIndex;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(parent, this, listener);
    }


    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
    }
}
